// Stand-in for com.google.android.gms.wearable.Wearable (play-services-wearable, kept off the class
// path): the entry points of the wearable data layer, all answered by the in-process hub
// (standin.wear.WearHub).
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.wearable.internal.zzan;
import com.google.android.gms.wearable.internal.zzdb;
import com.google.android.gms.wearable.internal.zzga;

import wearrequests.SendMessageRequest;

/**
 * Offers only NodeApi and MessageApi among the older APIs; the real Wearable also has DataApi,
 * CapabilityApi and others.
 */
public final class Wearable {
    public static final Api API = new Api("Wearable.API");

    public static final NodeApi NodeApi = client -> client.enqueue(new zzga(client));

    public static final MessageApi MessageApi =
            (client, nodeId, path, data) -> client.enqueue(new SendMessageRequest(client, nodeId, path, data));

    private Wearable() {
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new zzan(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public static DataClient getDataClient(Context context) {
        return new zzdb(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
