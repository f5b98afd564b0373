/*
 * Starts the "inapp" purchases query for a restore once billing setup succeeds, using the launcher
 * object cast to BillingConnection. Results go to RestorePurchasesListener. When the query cannot
 * start, the listener is called directly with an empty list. A disconnection only shows an error
 * snackbar and does not reconnect, unlike BillingSetupListener.
 */
package app.handlers;

import android.text.TextUtils;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.ConnectionListener;
import billing.PurchasesQueryCall;
import billing.PurchasesQueryTimeout;
import kotlin.jvm.internal.Intrinsics;
import databinding.SubscribeBinding;
import internal.ArrayItemList;
import internal.BillingLog;
import internal.ItemCursor;
import internal.ItemList;

public final class RestoreSetupListener implements ConnectionListener {
    public final AnimeSubscribeActivity activity;
    /**
     * Must hold an object that is a BillingConnection, because onSetupFinished casts it to one.
     */
    public final androidx.activity.result.c_2 launcher;

    public RestoreSetupListener(AnimeSubscribeActivity animeSubscribeActivity, androidx.activity.result.c_2 launcher) {
        this.activity = animeSubscribeActivity;
        this.launcher = launcher;
    }

    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // A setup result that is not success is dropped silently; no snackbar is shown on this
        // path.
        if (billingResult.responseCode == 0) {
            androidx.activity.result.c_2 launcher = this.launcher;
            Intrinsics.checkNotNull(launcher);
            AnimeSubscribeActivity restoreMsgActivity = this.activity;
            RestorePurchasesListener listener = new RestorePurchasesListener(restoreMsgActivity);
            BillingConnection billingClient = (BillingConnection) launcher;
            BillingResponse billingResult2;
            if (!billingClient.isReady()) {
                billingResult2 = BillingResponses.SERVICE_DISCONNECTED;
            } else if (TextUtils.isEmpty("inapp")) {
                BillingLog.warn("BillingClient", "Please provide a valid product type.");
                billingResult2 = BillingResponses.EMPTY_PRODUCT_TYPE;
            } else {
                // a started query reports its result through the listener itself
                if (billingClient.runAsync(new PurchasesQueryCall(billingClient, "inapp", listener), 30000L, new PurchasesQueryTimeout(listener, 0), billingClient.getMainHandler()) != null) {
                    return;
                }
                // A null return means the query could not be scheduled, so the client's timeout
                // response is used.
                billingResult2 = billingClient.getTimeoutResponse();
            }
            ItemCursor emptyCursor = ItemList.EMPTY_CURSOR;
            // RestorePurchasesListener branches on the response code. A non-zero code shows the
            // error snackbar, while code 0 with this empty list would be treated as no purchase
            // found.
            listener.onPurchasesResult(billingResult2, ArrayItemList.EMPTY);
        }
    }

    @Override
    public final void onServiceDisconnected() {
        // Shows the generic error message. The binding must be initialized, or the
        // uninitialized-property exception is thrown.
        AnimeSubscribeActivity animeSubscribeActivity = this.activity;
        SubscribeBinding binding = animeSubscribeActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            animeSubscribeActivity.showSnackbar(binding.rootLayout, "Something want wrong, Try again");
        }
    }
}
