package app.handlers;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;

import java.util.List;

import util.LogUtil;
import v6.a2_2;
import v6.v1_2;

/**
 * Runnable whose use of owner, arg1 and arg2 depends on taskType: 0 sends message to a connected
 * watch node, and any other value hands arg1 and arg2 to the executor held by owner.
 */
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
                v5.e_2 googleClient = (v5.e_2) this.owner;
                AnimeComplicationActivity activity = (AnimeComplicationActivity) this.arg1;
                String message = (String) this.arg2;
                o3.q_2.h(googleClient, "$googleClient");
                o3.q_2.h(activity, "this$0");
                o3.q_2.h(message, "$message");
                // googleClient.c() is matched by googleClient.f() below, which runs whether or not
                // any node was found.
                googleClient.c();
                List nodes = ((u6.o_2) googleClient.g(new a2_2(googleClient)).c()).b();
                o3.q_2.g(nodes, "result.nodes");
                // With no nodes nothing is sent or logged. Only the first node in the list gets
                // the message, even when several are returned.
                if (!nodes.isEmpty()) {
                    String nodeId = ((u6.n) nodes.get(0)).a();
                    o3.q_2.g(nodeId, "nodes[0].id");
                    LogUtil.log(activity, "app", "sendMessage nodeId: " + nodeId);
                    byte[] bytes = message.getBytes(pa.a_2.a);
                    o3.q_2.g(bytes, "this as java.lang.String).getBytes(charset)");
                    String logMessage;
                    // The outcome only changes the log line; a failed send is not retried.
                    if (((u6.l_2) googleClient.g(new v1_2(googleClient, nodeId, "/message_path", bytes)).c()).E().b0()) {
                        logMessage = "sendMessage Message: {" + message + "} sent to: " + ((u6.n) nodes.get(0)).W();
                    } else {
                        logMessage = "sendMessage ERROR: failed to send Message:";
                    }
                    LogUtil.log(activity, "app", logMessage);
                }
                googleClient.f();
                return;
            // Any taskType other than 0 lands here, so owner must be an r8.k_2 and arg1 a
            // Runnable, or the casts throw ClassCastException.
            default:
                r8.k_2 executorHolder = (r8.k_2) this.owner;
                Runnable runnable = (Runnable) this.arg1;
                r8.l_2.b_2 token = (r8.l_2.b_2) this.arg2;
                executorHolder.i.execute(new r8.c_2(runnable, token));
                return;
        }
    }
}
