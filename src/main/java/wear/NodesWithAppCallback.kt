/*
 * A capability lookup's completion callback that stores the nodes it reports on the shared helper
 * and then runs the helper's static check, which compares them with the connected nodes. On
 * failure it only logs, so the helper's nodesWithApp keeps whatever value it had before.
 */
package wear

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.CapabilityInfo
import util.LogUtil

/**
 * Stores the nodes that have the app, then lets the helper compare them with the connected nodes.
 */
class NodesWithAppCallback(private val helper: WearConnectionHelper) : OnCompleteListener<CapabilityInfo> {
    override fun onComplete(task: Task<CapabilityInfo>) {
        if (task.isSuccessful) {
            helper.nodesWithApp = task.result.nodes
            WearConnectionHelper.verifyNodeAndUpdateUi(helper)
        } else {
            LogUtil.log(helper.context, "app", "Capability request failed to return any results.")
        }
    }
}
