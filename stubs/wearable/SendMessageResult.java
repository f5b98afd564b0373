// Stand-in for the send-message answer of play-services-wearable (kept off the class path), under the
// name the phone code uses.
package wearable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;

public final class SendMessageResult implements MessageApi.SendMessageResult {
    private final Status status;
    private final int requestId;

    public SendMessageResult(Status status, int requestId) {
        this.status = status;
        this.requestId = requestId;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }
}
