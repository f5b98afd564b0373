// Stand-in for com.google.android.gms.wearable.PutDataMapRequest (play-services-wearable, kept off the
// class path): builds a PutDataRequest from a DataMap.
package com.google.android.gms.wearable;

/**
 * Accepts any path; the real request requires a path that starts with a single slash.
 */
public class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public PutDataRequest asPutDataRequest() {
        DataMap copy = new DataMap();
        copy.zza.putAll(dataMap.zza);
        return new PutDataRequest(path, copy);
    }
}
