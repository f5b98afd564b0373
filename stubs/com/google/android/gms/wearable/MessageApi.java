// Stand-in for com.google.android.gms.wearable.MessageApi (play-services-wearable, kept off the class
// path): sends one message to a node, through a GoogleApiClient.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * Declares only sendMessage; the real MessageApi also adds and removes message listeners.
 */
public interface MessageApi {
    PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data);

    interface SendMessageResult extends Result {
        int getRequestId();
    }
}
