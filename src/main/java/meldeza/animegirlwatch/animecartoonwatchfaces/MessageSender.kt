/*
 * Sends the string held in a shared Ref to the first connected Wear node as a UTF-8 message on
 * "/message_path". All of run() is synchronous: it connects, lists the nodes, sends and then
 * disconnects, so the Runnable must run off the main thread because blockingConnect and await
 * block the caller.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeApi
import wearrequests.SendMessageRequest
import com.google.android.gms.wearable.internal.zzga
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets
import java.util.Objects
import java.util.concurrent.TimeUnit

class MessageSender(private val client: GoogleApiClient, private val ref: Ref.ObjectRef<String>) :
    Runnable {
    override fun run() {
        val timeUnit = TimeUnit.MILLISECONDS
        client.blockingConnect()
        val nodes: List<Node> = (client.enqueue(zzga(client)).await() as NodeApi.GetConnectedNodesResult).nodes
        if (nodes.isNotEmpty()) {
            val id = nodes[0].id
            // The Ref is read only when run() executes, so its element must be set and non-null by
            // then; otherwise !! throws.
            val bytes = ref.element!!.toByteArray(Charsets.UTF_8)
            val status =
                (client.enqueue(SendMessageRequest(client, id, "/message_path", bytes)).await() as MessageApi.SendMessageResult).status
            Objects.requireNonNull(status)
        }
        client.disconnect()
    }
}
