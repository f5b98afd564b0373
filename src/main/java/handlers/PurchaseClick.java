/*
 * Click listener for the subscribe screen's buy button; it starts the purchase for the first
 * loaded product.
 */
package handlers;

import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;

/**
 * The subscribe screen's buy button (kind 1): starts the purchase flow for the one product, "all_features",
 * once billing is connected and has answered with its details. The result goes to PurchaseResultHandler.
 */
public final class PurchaseClick implements View.OnClickListener {
    /**
     * Kept as an Object and cast when clicked, so a target that is not an AnimeSubscribeActivity
     * fails with ClassCastException on the tap.
     */
    public final Object target;
    public final int kind;

    public PurchaseClick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind 1 is the only kind the app creates.
        AnimeSubscribeActivity activity = (AnimeSubscribeActivity) target;
        // Before billing answers (or when the gate kept it off) there is nothing to buy yet.
        if (activity.billingClient != null && !activity.productDetails.isEmpty()) {
            // Only the first entry of productDetails is offered, matching the single product.
            activity.billingClient.launchBillingFlow(activity, activity.productDetails.get(0));
        }
    }
}
