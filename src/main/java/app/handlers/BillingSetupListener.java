/*
 * Reacts to the billing connection. When setup succeeds, it builds and runs a product-details
 * query for one in-app product, "all_features". When the service drops, it tears the client down
 * and starts a new connection with a fresh listener. Query results always reach
 * ProductDetailsCallback.addProductDetails, either from the asynchronous call or directly with an
 * empty list and a failure response when the query cannot start. Both methods depend on the
 * activity's shared billingClient being non-null.
 */
package app.handlers;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.ConnectionListener;
import billing.ProductDetailsCall;
import billing.ProductDetailsTimeout;
import billing.ProductQuery;
import billing.ServiceConnectionHandler;
import kotlin.jvm.internal.Intrinsics;
import collect.FixedList;
import internal.BillingLog;
import internal.ItemList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class BillingSetupListener implements ConnectionListener {
    public final AnimeSubscribeActivity activity;

    public BillingSetupListener(AnimeSubscribeActivity animeSubscribeActivity) {
        this.activity = animeSubscribeActivity;
    }

    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // 0 is the success code. Any other setup result is dropped, so no query runs and the price
        // text is never set from this path.
        if (billingResult.responseCode == 0) {
            AnimeSubscribeActivity billingActivity = this.activity;
            int i = AnimeSubscribeActivity.DEFAULT_VALUE;
            Objects.requireNonNull(billingActivity);
            ProductQuery.Builder builder = new ProductQuery.Builder();
            ProductQuery.Product[] products = new ProductQuery.Product[1];
            ProductQuery.Product.Builder builder2 = new ProductQuery.Product.Builder();
            builder2.productId = "all_features";
            builder2.productType = "inapp";
            products[0] = new ProductQuery.Product(builder2);
            FixedList productList = FixedList.fromArray(products);
            // These checks follow the query builder's rules: the list must not be empty and,
            // ignoring "play_pass_subs", all products must share one type. With the single "inapp"
            // product here, productTypes ends with size 1 and both checks pass.
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet();
            for (ProductQuery.Product product : (FixedList<ProductQuery.Product>) productList) {
                if (!"play_pass_subs".equals(product.productType)) {
                    productTypes.add(product.productType);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            builder.productList = ItemList.copyOf(productList);
            ProductQuery queryProductDetailsParams = new ProductQuery(builder);
            BillingConnection billingClient = billingActivity.billingClient;
            Intrinsics.checkNotNull(billingClient);
            ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(billingActivity);
            BillingResponse billingResult2;
            ArrayList productDetailsList;
            // There are three outcomes: a client that is not ready, an unsupported feature, or a
            // scheduled asynchronous call. The first two fall through and report a failure with an
            // empty list.
            if (!billingClient.isReady()) {
                billingResult2 = BillingResponses.SERVICE_DISCONNECTED;
                productDetailsList = new ArrayList();
            } else if (!billingClient.productDetailsSupported) {
                BillingLog.warn("BillingClient", "Querying product details is not supported.");
                billingResult2 = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
                productDetailsList = new ArrayList();
            } else {
                // a started query reports its result through the callback itself
                if (billingClient.runAsync(new ProductDetailsCall(
                  billingClient, queryProductDetailsParams, productDetailsCallback), 30000L, new ProductDetailsTimeout(productDetailsCallback, 0), billingClient.getMainHandler()) != null) {
                    return;
                }
                // A null return means the call could not be scheduled, so the client's timeout
                // response is reported in its place.
                billingResult2 = billingClient.getTimeoutResponse();
                productDetailsList = new ArrayList();
            }
            // Every path that reaches here passes an empty list, so addProductDetails leaves the
            // product list and the price untouched.
            productDetailsCallback.addProductDetails(billingResult2, productDetailsList);
        }
    }

    @Override
    public final void onServiceDisconnected() {
        BillingConnection billingClient = this.activity.billingClient;
        Intrinsics.checkNotNull(billingClient);
        try {
            billingClient.broadcastManager.destroy();
            // The listener is cleared and the disconnected flag is set under the connection's own
            // lock, so code holding that lock sees both changes together.
            if (billingClient.serviceConnection != null) {
                ServiceConnectionHandler connection = billingClient.serviceConnection;
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.disconnected = true;
                }
            }
            // Unbinding needs both a connection and a service. serviceConnection is nulled
            // afterwards so a repeated teardown does not unbind twice.
            if (billingClient.serviceConnection != null && billingClient.service != null) {
                BillingLog.verbose("BillingClient", "Unbinding from service.");
                billingClient.context.unbindService(billingClient.serviceConnection);
                billingClient.serviceConnection = null;
            }
            billingClient.service = null;
            ExecutorService executorService = billingClient.executorService;
            if (executorService != null) {
                // shutdownNow interrupts running tasks and drops queued ones. The field is nulled
                // so the torn-down executor is not reused.
                executorService.shutdownNow();
                billingClient.executorService = null;
            }
        } catch (Exception e) {
            // Teardown failures are logged rather than rethrown, so the reconnect below still
            // runs.
            BillingLog.warnWithException("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // Written in finally, so the connection state is updated even when teardown threw.
            billingClient.connectionState = 3;
        }
        AnimeSubscribeActivity animeSubscribeActivity = this.activity;
        BillingConnection billingClient2 = animeSubscribeActivity.billingClient;
        Intrinsics.checkNotNull(billingClient2);
        // Reconnects the same client with a new listener. If that connection drops too, the same
        // teardown and reconnect happen again.
        billingClient2.startConnection(new BillingSetupListener(animeSubscribeActivity));
    }
}
