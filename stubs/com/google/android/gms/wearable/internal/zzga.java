// Stand-in for the connected-nodes request of play-services-wearable (kept off the class path); the
// app reaches it by this internal name.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.NodeApi;

import java.util.Collections;

import standin.wear.WearHub;
import wearable.NodeListResult;

public final class zzga extends PendingResult<NodeApi.GetConnectedNodesResult> {
    private final GoogleApiClient client;

    public zzga(GoogleApiClient client) {
        this.client = client;
    }

    @Override
    protected NodeApi.GetConnectedNodesResult run() {
        return new NodeListResult(Status.RESULT_SUCCESS, WearHub.of(client.getContext()).getConnectedNodes());
    }

    @Override
    protected NodeApi.GetConnectedNodesResult createFailedResult(Status status) {
        return new NodeListResult(status, Collections.emptyList());
    }
}
