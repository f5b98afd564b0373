// Stand-in for the Play Billing library's listener of purchase updates (the result of a purchase flow).
package billing;

import java.util.List;

public interface PurchaseUpdateListener {
    /** purchases: the com.android.billingclient.api.Purchase objects, or null when there are none. */
    void onPurchaseUpdate(BillingResponse billingResult, List purchases);
}
