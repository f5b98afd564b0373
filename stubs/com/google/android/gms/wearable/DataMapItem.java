// Stand-in for com.google.android.gms.wearable.DataMapItem (play-services-wearable, kept off the class
// path): the DataMap (zzb) of a data item.
package com.google.android.gms.wearable;

/**
 * Built with a public constructor; the real DataMapItem comes from fromDataItem and exposes
 * getDataMap and getUri.
 */
public class DataMapItem {
    public final DataMap zzb;

    public DataMapItem(DataItem item) {
        this.zzb = item.dataMap;
    }
}
