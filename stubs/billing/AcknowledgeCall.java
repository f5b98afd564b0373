// Stand-in for the Play Billing library's acknowledge task: acknowledges the purchase at StandInStore and reports
// the result to the listener on the client's main thread.
package billing;

import java.util.concurrent.Callable;

public final class AcknowledgeCall implements Callable<Void> {
    private final BillingConnection client;
    private final AcknowledgeParams params;
    private final AcknowledgeListener listener;

    public AcknowledgeCall(BillingConnection client, AcknowledgeParams params, AcknowledgeListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResponse result = StandInStore.acknowledge(params.purchaseToken)
                ? BillingResponses.OK : BillingResponses.ITEM_NOT_OWNED;
        client.getMainHandler().post(() -> listener.handleBillingResult(result));
        return null;
    }
}
