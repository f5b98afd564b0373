// Stand-in for com.google.android.gms.wearable.DataItem (play-services-wearable, kept off the class
// path): a stored data item, named by its wear:// Uri.
package com.google.android.gms.wearable;

import android.net.Uri;

/**
 * A class with getUri only; the real DataItem is an interface that also gives the data and assets.
 */
public class DataItem {
    private final Uri uri;
    final DataMap dataMap;

    DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }
}
