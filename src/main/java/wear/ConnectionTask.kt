/*
 * Queries the connected Wear OS nodes and reports the outcome to an InstallListener.
 */
package wear

import com.google.android.gms.wearable.Wearable

/**
 * Checks, off the main thread, whether a watch is connected: at least one connected node completes
 * the install step, none reports that no node is connected.
 */
class ConnectionTask(
    private val helper: WearConnectionHelper,
    private val listener: WearConnectionHelper.InstallListener
) : Runnable {
    override fun run() {
        // await() blocks until the request finishes, so run has to execute on a worker thread.
        val nodes = Wearable.NodeApi.getConnectedNodes(helper.wearableClient).await().nodes
        if (nodes.isNotEmpty()) {
            listener.onInstallComplete()
        } else {
            listener.onNoConnectedNodes()
        }
    }
}
