// Stand-in for com.google.android.gms.wearable.CapabilityInfo (play-services-wearable, kept off the
// class path): the nodes that declare one capability.
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
