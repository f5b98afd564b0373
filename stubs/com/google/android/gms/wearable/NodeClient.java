// Stand-in for com.google.android.gms.wearable.NodeClient (play-services-wearable, kept off the class
// path): the connected nodes and a node's companion app, answered by the in-process hub.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import standin.wear.WearHub;

/**
 * Answers from the in-process hub with tasks that are already complete, where the real NodeClient
 * asks Play services and completes later.
 */
public class NodeClient extends GoogleApi {

    public NodeClient(Context context, Settings settings) {
        super(context, settings);
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(WearHub.of(getApplicationContext()).getConnectedNodes());
    }

    public Task<String> getCompanionPackageForNode(String nodeId) {
        String companion = WearHub.of(getApplicationContext()).getCompanionPackage(nodeId);
        if (companion == null) {
            return Tasks.forException(new ApiException(new Status(WearHub.TARGET_NODE_NOT_CONNECTED)));
        }
        return Tasks.forResult(companion);
    }
}
