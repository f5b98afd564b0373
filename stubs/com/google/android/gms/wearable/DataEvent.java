// Stand-in for com.google.android.gms.wearable.DataEvent (play-services-wearable, kept off the class
// path): one change of a data item.
package com.google.android.gms.wearable;

public interface DataEvent {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();

    DataItem getDataItem();
}
