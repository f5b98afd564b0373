// Stand-in for com.google.android.gms.wearable.WearableListenerService (play-services-wearable, kept
// off the class path). While created, the service is registered with the in-process hub
// (standin.wear.WearHub), which calls onDataChanged / onMessageReceived on its own worker thread, as
// Play services does.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import standin.wear.WearHub;

/**
 * Gets its events by registering with the in-process hub, where the real service is bound by Play
 * services.
 */
public abstract class WearableListenerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        WearHub.of(this).register(this);
    }

    @Override
    public void onDestroy() {
        WearHub.of(this).unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Gives no binder; the real service returns one through which Play services delivers
        // events.
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
