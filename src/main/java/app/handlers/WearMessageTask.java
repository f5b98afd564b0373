/*
 * A Runnable whose work depends on taskType: 0 sends a text message to the first connected Wear OS
 * node through a GoogleApiClient, and any other value hands a Runnable to an executor, wrapped
 * with a pending-task token. The three Object fields are read differently in each branch, so
 * constructor arguments must be supplied in the order that branch casts them.
 */
package app.handlers;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;

import java.util.List;
import java.nio.charset.StandardCharsets;


import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import kotlin.jvm.internal.Intrinsics;
import executors.ExecutorHolder;
import executors.QueuedRunnable;
import executors.TaskQueue;
import util.LogUtil;

public final class WearMessageTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    public WearMessageTask(Object owner, Object arg1, Object arg2, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                GoogleApiClient googleClient = (GoogleApiClient) this.owner;
                AnimeComplicationActivity activity = (AnimeComplicationActivity) this.arg1;
                String message = (String) this.arg2;
                Intrinsics.checkNotNullParameter(googleClient, "$googleClient");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(message, "$message");
                // blockingConnect() is matched by disconnect() below, which runs whether or not
                // any node was found.
                googleClient.blockingConnect();
                // blockingConnect and both await calls block the current thread until they
                // complete, so this branch holds its thread for the whole connect, query and send.
                List nodes = Wearable.NodeApi.getConnectedNodes(googleClient).await().getNodes();
                Intrinsics.checkNotNullExpressionValue(nodes, "result.nodes");
                // With no connected nodes nothing is sent or logged, and the client is still
                // disconnected.
                if (!nodes.isEmpty()) {
                    // Only the first node in the returned list receives the message; any others
                    // are ignored.
                    String nodeId = ((Node) nodes.get(0)).getId();
                    Intrinsics.checkNotNullExpressionValue(nodeId, "nodes[0].id");
                    LogUtil.log(activity, "app", "sendMessage nodeId: " + nodeId);
                    byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    String logMessage;
                    // Success or failure of the send is only logged; the outcome is not reported
                    // back to the activity.
                    if (Wearable.MessageApi.sendMessage(googleClient, nodeId, "/message_path", bytes).await().getStatus().isSuccess()) {
                        logMessage = "sendMessage Message: {" + message + "} sent to: " + ((Node) nodes.get(0)).getDisplayName();
                    } else {
                        logMessage = "sendMessage ERROR: failed to send Message:";
                    }
                    LogUtil.log(activity, "app", logMessage);
                }
                googleClient.disconnect();
                return;
            // Any taskType other than 0 lands here, so owner must be an ExecutorHolder and arg1 a
            // Runnable, or the casts throw ClassCastException.
            default:
                ExecutorHolder executorHolder = (ExecutorHolder) this.owner;
                Runnable runnable = (Runnable) this.arg1;
                TaskQueue.PendingTask token = (TaskQueue.PendingTask) this.arg2;
                // The token travels with the runnable inside QueuedRunnable, so the executor runs
                // the wrapper rather than the raw runnable.
                executorHolder.executor.execute(new QueuedRunnable(runnable, token));
                return;
        }
    }
}
