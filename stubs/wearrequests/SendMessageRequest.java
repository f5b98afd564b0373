// Stand-in for the send-message request of play-services-wearable (kept off the class path), under
// the name the phone code uses: the hub records the message and delivers it to the app's
// WearableListenerService.
package wearrequests;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;

import standin.wear.WearHub;
import wearable.SendMessageResult;

public final class SendMessageRequest extends PendingResult<MessageApi.SendMessageResult> {
    private final GoogleApiClient client;
    private final String nodeId;
    private final String path;
    private final byte[] data;

    public SendMessageRequest(GoogleApiClient client, String nodeId, String path, byte[] data) {
        this.client = client;
        this.nodeId = nodeId;
        this.path = path;
        this.data = data;
    }

    @Override
    protected MessageApi.SendMessageResult run() {
        WearHub hub = WearHub.of(client.getContext());
        Status status = hub.sendMessage(nodeId, path, data);
        // The request id is the hub's count of recorded messages right after this send (1 for the
        // first), not an id assigned by Play services; a failed send gets -1, as MessageApi's
        // unknown request id.
        return new SendMessageResult(status, status.isSuccess() ? hub.sentMessages.size() : -1);
    }

    @Override
    protected MessageApi.SendMessageResult createFailedResult(Status status) {
        return new SendMessageResult(status, -1);
    }
}
