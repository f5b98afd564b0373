/*
 * Background task chosen by kind. With 0 it connects a wear API client, sends a UTF-8 message to
 * the first connected node on the path /message_path, logs the outcome and disconnects. Any other
 * kind hands a runnable, wrapped with its pending task, to an executor. owner, payload and target
 * must match the types that kind expects, or the casts fail.
 */
package app.handlers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.nio.charset.StandardCharsets;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import wear.WearApiClient;
import wearrequests.SendMessageRequest;
import wearable.SendMessageResult;
import util.LogUtil;
import executors.ExecutorHolder;
import executors.QueuedRunnable;
import executors.TaskQueue;

public final class MessageSendRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object target;

    public MessageSendRunnable(Object owner, Object payload, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0:
                WearApiClient wearApiClient = (WearApiClient) owner;
                String message = (String) payload;
                AnimeBaseActivity activity = (AnimeShortcutActivity) target;
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                wearApiClient.connect();
                // await blocks until the node list arrives, so this branch has to run off the main
                // thread.
                List<Node> nodes = Wearable.NodeApi.getConnectedNodes(wearApiClient).await().getNodes();
                if (!nodes.isEmpty()) {
                    // Only the first connected node receives the message. With no nodes, nothing
                    // is sent or logged.
                    String nodeId = nodes.get(0).getId();
                    byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
                    String logMessage = "sendMessage ERROR: failed to send Message:";
                    if (((SendMessageResult) wearApiClient.execute(new SendMessageRequest(wearApiClient, nodeId, "/message_path", bytes)).await()).getStatus().isSuccess()) {
                        // The unsaved flag is cleared only when the send reports success;
                        // otherwise the failure text stays as the log message.
                        activity.hasUnsavedChanges = false;
                        logMessage = "sendMessage Message: {" + message + "} sent to: " + nodes.get(0).getDisplayName();
                    }
                    LogUtil.log(activity, "app", logMessage);
                }
                // Disconnect runs whether or not a node was found.
                wearApiClient.disconnect();
                return;
            default:
                ExecutorHolder executorHolder = (ExecutorHolder) owner;
                Runnable runnable = (Runnable) payload;
                TaskQueue.PendingTask pendingTask = (TaskQueue.PendingTask) target;
                executorHolder.executor.execute(new QueuedRunnable(runnable, pendingTask));
                return;
        }
    }
}
