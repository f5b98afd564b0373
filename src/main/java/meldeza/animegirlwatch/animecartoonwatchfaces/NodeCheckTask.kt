/*
 * Blocks on await() for the helper's connected nodes, so it must run off the main thread. It calls
 * success when at least one node exists and failed otherwise.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import com.google.android.gms.wearable.Wearable

internal class NodeCheckTask(
    private val helper: AnimeConnectionHelper,
    private val callback: AnimeConnectionHelper.Callback
) : Runnable {
    override fun run() {
        val client = helper.mGoogleApiClient
        val nodes = Wearable.NodeApi.getConnectedNodes(client).await().nodes
        if (nodes.isNotEmpty()) {
            nodes[0].getId()
            callback.success()
        } else {
            callback.failed()
        }
    }
}
