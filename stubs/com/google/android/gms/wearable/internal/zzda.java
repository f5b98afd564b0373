// Stand-in for the asset response of play-services-wearable (kept off the class path); the app reaches
// it by this internal name.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataClient;

public final class zzda extends DataClient.GetFdForAssetResponse {

    public zzda(DataApi.GetFdForAssetResult result) {
        super(result);
    }
}
