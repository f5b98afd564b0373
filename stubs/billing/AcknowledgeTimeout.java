// Stand-in for the Play Billing library's timeout of an acknowledgement: reports SERVICE_TIMEOUT.
// kind: the variant number the callers pass (this class has the one variant 0).
package billing;

public final class AcknowledgeTimeout implements Runnable {
    private final AcknowledgeListener listener;

    public AcknowledgeTimeout(AcknowledgeListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handleBillingResult(BillingResponses.SERVICE_TIMEOUT);
    }
}
