// Stand-in for com.google.android.gms.wearable.CapabilityClient (play-services-wearable, kept off the
// class path). Its implementation is wearable.internal.zzan.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

/**
 * Declares only getCapability; the real CapabilityClient also adds capability listeners and lists
 * all capabilities.
 */
public abstract class CapabilityClient extends GoogleApi {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    protected CapabilityClient(Context context, Settings settings) {
        super(context, settings);
    }

    public abstract Task<CapabilityInfo> getCapability(String name, int nodeFilter);
}
