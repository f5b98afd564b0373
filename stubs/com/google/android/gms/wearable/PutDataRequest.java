// Stand-in for com.google.android.gms.wearable.PutDataRequest (play-services-wearable, kept off the
// class path): a data item on its way to DataClient.putDataItem.
package com.google.android.gms.wearable;

/**
 * Carries only a path and a map; the real PutDataRequest also holds assets, raw data and an
 * urgency flag.
 */
public class PutDataRequest {
    final String path;
    final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }
}
