/*
 * Click listener for the subscribe screen's restore button; each tap starts a separate billing
 * connection that looks up past purchases.
 */
package helpers;

import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;

import app.handlers.ComponentProvider;
import app.handlers.RestoreSetupListener;
import billing.BillingConnection;

/**
 * The subscribe screen's restore button (kind 1): connects a billing client of its own, whose setup listener
 * queries the user's purchases; RestorePurchasesListener stores and reports what it finds.
 */
public final class RestoreClick implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RestoreClick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind 1 is the only kind the app creates.
        AnimeSubscribeActivity activity = (AnimeSubscribeActivity) target;
        // A new connection is made per tap, independent of the activity's billingClient, so
        // restore works even when that client was never connected.
        BillingConnection client = new BillingConnection(true, activity, ComponentProvider.ALTERNATE_INSTANCE);
        // The setup listener receives the client as well, so it can query purchases on the same
        // connection once setup finishes.
        client.startConnection(new RestoreSetupListener(activity, client));
    }
}
