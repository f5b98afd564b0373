// Stand-in for com.google.android.gms.wearable.Asset (play-services-wearable, kept off the class
// path): inline bytes (zzc) before it is sent, a digest (zzd) that names the bytes kept by the hub
// once it has been sent.
package com.google.android.gms.wearable;

/**
 * createFromBytes takes null bytes without a check; the real Asset rejects them.
 */
public class Asset {
    public byte[] zzc;
    public String zzd;

    public Asset(byte[] data, String digest) {
        this.zzc = data;
        this.zzd = digest;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data, null);
    }
}
