// Stand-in for the Play Billing library's listener of a purchases query.
package billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesResult(BillingResponse billingResult, List purchases);
}
