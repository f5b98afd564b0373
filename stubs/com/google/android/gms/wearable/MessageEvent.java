// Stand-in for com.google.android.gms.wearable.MessageEvent (play-services-wearable, kept off the
// class path). Its implementation is wearable.internal.zzfx.
package com.google.android.gms.wearable;

/**
 * Lacks getRequestId, which the real MessageEvent has.
 */
public interface MessageEvent {
    String getPath();

    byte[] getData();

    String getSourceNodeId();
}
