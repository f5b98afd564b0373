// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base, kept off the
// class path). Its one implementation is wear.WearApiClient, which talks to the in-process wearable
// hub (standin.wear.WearHub) instead of the Play services app.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import wear.WearApiClient;

/**
 * The Builder ignores addApi and always builds a WearApiClient; the real builder connects to Play
 * services for each API added.
 */
public abstract class GoogleApiClient {

    public abstract Context getContext();

    public abstract boolean isConnected();

    public abstract void connect();

    public abstract ConnectionResult blockingConnect();

    public abstract void disconnect();

    /** Starts a request on this client; a client that is not connected answers its failure. */
    public <T extends PendingResult<?>> T enqueue(T request) {
        request.start(isConnected());
        return request;
    }

    public <T extends PendingResult<?>> T execute(T request) {
        return enqueue(request);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new WearApiClient(context);
        }
    }
}
