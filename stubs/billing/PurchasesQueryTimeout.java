// Stand-in for the Play Billing library's timeout of a purchases query: reports SERVICE_TIMEOUT and no purchases.
// kind: the variant number the callers pass (this class has the one variant 0).
package billing;

import internal.ArrayItemList;

public final class PurchasesQueryTimeout implements Runnable {
    private final PurchasesListener listener;

    public PurchasesQueryTimeout(PurchasesListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchasesResult(BillingResponses.SERVICE_TIMEOUT, ArrayItemList.EMPTY);
    }
}
