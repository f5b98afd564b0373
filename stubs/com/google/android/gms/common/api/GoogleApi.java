// Stand-in for com.google.android.gms.common.api.GoogleApi (play-services-base, kept off the class
// path): the base of the client objects (CapabilityClient, DataClient, NodeClient). Such a client is
// always connected, so zad(...) starts the request at once.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.zabv;

/**
 * Ignores the Settings argument and runs every request at once on the calling thread, unlike the
 * real GoogleApi, which uses its Settings and routes requests through Play services.
 */
public class GoogleApi {
    private final Context context;
    public final zabv zai = new zabv(this);

    public GoogleApi(Context context, Settings settings) {
        this.context = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    public <T extends PendingResult<?>> T zad(int method, T request) {
        request.start(true);
        return request;
    }

    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
