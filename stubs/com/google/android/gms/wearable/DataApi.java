// Stand-in for com.google.android.gms.wearable.DataApi (play-services-wearable, kept off the class
// path): the answer type of an asset lookup.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

import java.io.InputStream;

/**
 * Has only GetFdForAssetResult; the real DataApi also puts, gets and deletes data items.
 */
public interface DataApi {
    interface GetFdForAssetResult extends Result {
        InputStream getInputStream();
    }
}
