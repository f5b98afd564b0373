// Stand-in for com.google.android.gms.wearable.NodeApi (play-services-wearable, kept off the class
// path): the connected nodes, asked through a GoogleApiClient.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.List;

/**
 * Declares only getConnectedNodes; the real NodeApi also gives the local node.
 */
public interface NodeApi {
    PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client);

    interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }
}
