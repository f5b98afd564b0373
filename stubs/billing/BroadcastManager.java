// Stand-in for the Play Billing library's purchase-update broadcast manager: it hands purchase updates to the
// client's PurchaseUpdateListener on the main thread until the connection ends.
package billing;

import android.os.Handler;

import java.util.List;

public final class BroadcastManager {
    private final PurchaseUpdateListener listener;
    private final Handler handler;
    private volatile boolean destroyed;

    public BroadcastManager(PurchaseUpdateListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    void deliver(BillingResponse billingResult, List purchases) {
        handler.post(() -> {
            if (!destroyed) {
                listener.onPurchaseUpdate(billingResult, purchases);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
