// Stand-in for com.google.android.gms.wearable.DataEventBuffer (play-services-wearable, kept off the
// class path): the changes handed to WearableListenerService.onDataChanged.
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.DataBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a copy of a list; the real DataEventBuffer is backed by a DataHolder and is released after
 * use.
 */
public class DataEventBuffer implements DataBuffer<DataEvent> {
    private final List<DataEvent> events;

    public DataEventBuffer(List<DataEvent> events) {
        this.events = new ArrayList<>(events);
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public DataEvent get(int position) {
        return events.get(position);
    }
}
