// Stand-in for the Play Billing library's purchases query task: asks StandInStore for the user's purchases of the
// product type and reports them to the listener on the client's main thread.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

public final class PurchasesQueryCall implements Callable<Void> {
    private final BillingConnection client;
    private final String productType;
    private final PurchasesListener listener;

    public PurchasesQueryCall(BillingConnection client, String productType, PurchasesListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<Purchase> purchases = StandInStore.purchases(productType);
        client.getMainHandler().post(() -> listener.onPurchasesResult(BillingResponses.OK, purchases));
        return null;
    }
}
