// Stand-in for the MessageEvent implementation of play-services-wearable (kept off the class path);
// the app reads its path (zzb) and data (zzc) by these internal names.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.MessageEvent;

public final class zzfx implements MessageEvent {
    public final String zzb;
    public final byte[] zzc;
    private final String sourceNodeId;

    public zzfx(String sourceNodeId, String path, byte[] data) {
        this.sourceNodeId = sourceNodeId;
        this.zzb = path;
        this.zzc = data;
    }

    @Override
    public String getPath() {
        return zzb;
    }

    @Override
    public byte[] getData() {
        return zzc;
    }

    @Override
    public String getSourceNodeId() {
        return sourceNodeId;
    }
}
