// Stand-in for com.google.android.gms.wearable.Node (play-services-wearable, kept off the class
// path): a device of the wearable network. Its one implementation is wearable.WearNode.
package com.google.android.gms.wearable;

/**
 * Lacks isNearby, which the real Node has.
 */
public interface Node {
    String getId();

    String getDisplayName();
}
