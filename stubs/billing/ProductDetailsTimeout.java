// Stand-in for the Play Billing library's timeout of a product details query: reports SERVICE_TIMEOUT and no
// products. kind: the variant number the callers pass (this class has the one variant 0).
package billing;

import java.util.ArrayList;

public final class ProductDetailsTimeout implements Runnable {
    private final ProductDetailsListener listener;

    public ProductDetailsTimeout(ProductDetailsListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.addProductDetails(BillingResponses.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
