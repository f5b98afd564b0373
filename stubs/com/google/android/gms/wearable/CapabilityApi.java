// Stand-in for com.google.android.gms.wearable.CapabilityApi (play-services-wearable, kept off the
// class path): the answer type of a capability lookup.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

/**
 * Has only the GetCapabilityResult answer type; the real CapabilityApi also declares lookup and
 * listener methods.
 */
public interface CapabilityApi {
    interface GetCapabilityResult extends Result {
        CapabilityInfo getCapability();
    }
}
