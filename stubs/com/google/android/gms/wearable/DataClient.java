// Stand-in for com.google.android.gms.wearable.DataClient (play-services-wearable, kept off the class
// path). putDataItem hands the item to the in-process hub, which keeps the asset bytes and delivers
// the change to the app's WearableListenerService. Its implementation is wearable.internal.zzdb.
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.util.Map;

import standin.wear.WearHub;

/**
 * putDataItem keeps asset bytes in the in-process hub and completes at once, where the real
 * DataClient sends the item through Play services and completes later.
 */
public abstract class DataClient extends GoogleApi {

    protected DataClient(Context context, Settings settings) {
        super(context, settings);
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        WearHub hub = WearHub.of(getApplicationContext());
        DataMap stored = new DataMap();
        // Assets travel as references: the bytes stay with the hub under their digest.
        for (Map.Entry<String, Object> entry : request.dataMap.zza.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Asset && ((Asset) value).zzc != null) {
                value = new Asset(null, hub.putAsset(((Asset) value).zzc));
            }
            stored.zza.put(entry.getKey(), value);
        }
        Uri uri = new Uri.Builder().scheme("wear").authority(WearHub.PHONE_NODE_ID).path(request.path).build();
        DataItem item = new DataItem(uri, stored);
        hub.dataChanged(item);
        return Tasks.forResult(item);
    }

    public abstract static class GetFdForAssetResponse extends Response<DataApi.GetFdForAssetResult> {
        protected GetFdForAssetResponse(DataApi.GetFdForAssetResult result) {
            super(result);
        }

        public InputStream getInputStream() {
            return getResult().getInputStream();
        }
    }
}
