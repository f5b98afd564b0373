// Stand-in for the Play Billing library's product details query task: asks StandInStore and reports the result
// to the listener on the client's main thread.
package billing;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDetailsCall implements Callable<Void> {
    private final BillingConnection client;
    private final ProductQuery query;
    private final ProductDetailsListener listener;

    public ProductDetailsCall(BillingConnection client, ProductQuery query, ProductDetailsListener listener) {
        this.client = client;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<ProductInfo> details = StandInStore.productDetails(query);
        client.getMainHandler().post(() -> listener.addProductDetails(BillingResponses.OK, details));
        return null;
    }
}
