// Stand-in for the Play Billing library's setup listener of BillingConnection.startConnection.
package billing;

public interface ConnectionListener {
    void onSetupFinished(BillingResponse billingResult);

    void onServiceDisconnected();
}
