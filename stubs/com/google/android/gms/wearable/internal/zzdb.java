// Stand-in for the DataClient implementation of play-services-wearable (kept off the class path); the
// app reaches it by this internal name.
package com.google.android.gms.wearable.internal;

import android.content.Context;

import com.google.android.gms.wearable.DataClient;

public final class zzdb extends DataClient {

    public zzdb(Context context, Settings settings) {
        super(context, settings);
    }
}
