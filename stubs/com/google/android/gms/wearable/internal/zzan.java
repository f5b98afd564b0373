// Stand-in for the CapabilityClient implementation of play-services-wearable (kept off the class
// path); the app reaches it by this internal name. A lookup is a zzv request.
package com.google.android.gms.wearable.internal;

import android.content.Context;

import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;

public final class zzan extends CapabilityClient {

    public zzan(Context context, Settings settings) {
        super(context, settings);
    }

    @Override
    public Task<CapabilityInfo> getCapability(String name, int nodeFilter) {
        zzv request = zad(0, new zzv(zai, name, nodeFilter));
        return PendingResultUtil.toTask(request, CapabilityApi.GetCapabilityResult::getCapability);
    }
}
