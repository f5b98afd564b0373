// Stand-in for the Play Billing library's client (not served on Maven Central). It talks to StandInStore instead
// of the Play Store: the connection succeeds, queries run on the client's executor and report on the main thread,
// and the store answers unpaid unless a test made it paid (StandInStore.setPurchased).
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

import internal.BillingLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BillingConnection extends c_2 {
    public final Context context;
    public BroadcastManager broadcastManager;
    public ServiceConnectionHandler serviceConnection;
    /** The bound billing service; there is none to bind here, so it stays null. */
    public Object service;
    public ExecutorService executorService;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int connectionState;
    public boolean productDetailsSupported;
    public boolean acknowledgeSupported;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** enablePendingPurchases: accepted for the library's signature; the store has no pending purchases. */
    public BillingConnection(boolean enablePendingPurchases, Context context, PurchaseUpdateListener listener) {
        this.context = context;
        this.broadcastManager = new BroadcastManager(listener, mainHandler);
        // One worker at a time, which ends when idle, so an unused client holds no thread.
        this.executorService = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                runnable -> {
                    Thread thread = new Thread(runnable, "BillingConnection");
                    thread.setDaemon(true);
                    return thread;
                });
    }

    /** Connects, then reports the setup result to the listener on the main thread. */
    public void startConnection(ConnectionListener listener) {
        if (isReady()) {
            listener.onSetupFinished(BillingResponses.OK);
            return;
        }
        if (connectionState == 3) {
            BillingLog.warn("BillingClient", "Client was already closed and can't be reused.");
            listener.onSetupFinished(BillingResponses.CLIENT_CLOSED);
            return;
        }
        connectionState = 1;
        ServiceConnectionHandler connection = new ServiceConnectionHandler(this, listener);
        serviceConnection = connection;
        // Posts success instead of binding the Play Store's billing service as the library's
        // client does.
        mainHandler.post(() -> connection.onServiceConnected(null, null));
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    /**
     * Runs the call on the client's executor; if it has not finished after timeoutMillis, cancels it and runs
     * onTimeout on the handler. Returns null when the call could not be started.
     */
    public <T> Future<T> runAsync(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        ExecutorService executor = executorService;
        if (executor == null) {
            return null;
        }
        Future<T> future;
        try {
            future = executor.submit(call);
        } catch (RejectedExecutionException e) {
            BillingLog.warnWithException("BillingClient", "Async task couldn't be started.", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                BillingLog.warn("BillingClient", "Async task is taking too long, cancel it!");
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /** The result reported when a call could not be started. */
    public BillingResponse getTimeoutResponse() {
        return connectionState == 0 || connectionState == 3
                ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.SERVICE_TIMEOUT;
    }

    /**
     * Starts the purchase flow for the product. The result goes to the client's PurchaseUpdateListener and is
     * returned. With no Play Store it answers BILLING_UNAVAILABLE; only after a test's own
     * StandInStore.setPurchased(true) does it answer OK with the user's purchase.
     */
    public BillingResponse launchBillingFlow(Activity activity, ProductInfo product) {
        BillingResponse result;
        List purchases = null;
        if (!isReady()) {
            result = BillingResponses.SERVICE_DISCONNECTED;
        } else if (StandInStore.isPurchased() && StandInStore.PRODUCT_ID.equals(product.productId)) {
            result = BillingResponses.OK;
            purchases = StandInStore.purchases(product.productType);
        } else {
            result = BillingResponses.BILLING_UNAVAILABLE;
        }
        broadcastManager.deliver(result, purchases == null ? null : Collections.unmodifiableList(purchases));
        return result;
    }
}
