// Stand-in for the asset request of play-services-wearable (kept off the class path); the app reaches
// it by this internal name. It answers a stream of the bytes the hub keeps under the asset's digest.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import standin.wear.WearHub;

public final class zzcm extends PendingResult<DataApi.GetFdForAssetResult> {
    private final zabv api;
    private final Asset asset;

    public zzcm(zabv api, Asset asset) {
        this.api = api;
        this.asset = asset;
    }

    @Override
    protected DataApi.GetFdForAssetResult run() {
        byte[] bytes = WearHub.of(api.zaa.getApplicationContext()).getAsset(asset.zzd);
        if (bytes == null) {
            return createFailedResult(new Status(WearHub.ASSET_UNAVAILABLE));
        }
        return answer(Status.RESULT_SUCCESS, new ByteArrayInputStream(bytes));
    }

    @Override
    protected DataApi.GetFdForAssetResult createFailedResult(Status status) {
        return answer(status, null);
    }

    private static DataApi.GetFdForAssetResult answer(Status status, InputStream stream) {
        return new DataApi.GetFdForAssetResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public InputStream getInputStream() {
                return stream;
            }
        };
    }
}
