// Stand-in for the Play Billing library's listener of a purchase acknowledgement.
package billing;

public interface AcknowledgeListener {
    void handleBillingResult(BillingResponse billingResult);
}
