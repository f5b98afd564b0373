/*
 * Receives the result of a connected-nodes request on behalf of WearConnectionHelper.
 */
package wear

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Node
import util.LogUtil

/**
 * Stores the connected nodes, then lets the helper compare them with the nodes that have the app.
 */
class ConnectedNodesCallback(private val helper: WearConnectionHelper) : OnCompleteListener<List<Node>> {
    override fun onComplete(task: Task<List<Node>>) {
        if (task.isSuccessful) {
            // Stored before verifyNodeAndUpdateUi runs, because that step compares these nodes
            // with the ones that have the app.
            helper.connectedNodes = task.result
            WearConnectionHelper.verifyNodeAndUpdateUi(helper)
        } else {
            // On failure only a log line is written: connectedNodes keeps its earlier value and no
            // comparison runs.
            LogUtil.log(helper.context, "app", "ConnectedNodes request failed to return any results.")
        }
    }
}
