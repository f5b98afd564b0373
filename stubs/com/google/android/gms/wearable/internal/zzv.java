// Stand-in for the capability request of play-services-wearable (kept off the class path); the app
// reaches it by this internal name. It answers the nodes whose installed app declares the capability.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;

import java.util.Collections;
import java.util.Set;

import standin.wear.WearHub;

public final class zzv extends PendingResult<CapabilityApi.GetCapabilityResult> {
    private final zabv api;
    private final String name;
    private final int nodeFilter;

    public zzv(zabv api, String name, int nodeFilter) {
        this.api = api;
        this.name = name;
        this.nodeFilter = nodeFilter;
    }

    @Override
    protected CapabilityApi.GetCapabilityResult run() {
        return answer(Status.RESULT_SUCCESS,
                WearHub.of(api.zaa.getApplicationContext()).getNodesWithCapability(name, nodeFilter));
    }

    @Override
    protected CapabilityApi.GetCapabilityResult createFailedResult(Status status) {
        return answer(status, Collections.emptySet());
    }

    private CapabilityApi.GetCapabilityResult answer(Status status, Set<Node> nodes) {
        CapabilityInfo info = new CapabilityInfo() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public Set<Node> getNodes() {
                return nodes;
            }
        };
        return new CapabilityApi.GetCapabilityResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public CapabilityInfo getCapability() {
                return info;
            }
        };
    }
}
