/*
 * Turns the result of a purchases query into stored purchase flags and a snackbar. A success with
 * at least one purchase sets purchased to true with purchase state 1. A success with an empty list
 * sets false with state 0 and says nothing was found. Any other response code only shows a generic
 * error and leaves the stored flags untouched.
 */
package app.handlers;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;
import billing.BillingResponse;
import billing.PurchasesListener;
import kotlin.jvm.internal.Intrinsics;
import databinding.SubscribeBinding;
import helpers.BillingPreferences;

import java.util.List;

public final class RestorePurchasesListener implements PurchasesListener {
    public final AnimeSubscribeActivity activity;

    public RestorePurchasesListener(AnimeSubscribeActivity animeSubscribeActivity) {
        this.activity = animeSubscribeActivity;
    }

    @Override
    public final void onPurchasesResult(BillingResponse billingResult, List list) {
        AnimeSubscribeActivity billingActivity = this.activity;
        Intrinsics.checkNotNullParameter(billingActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // Any non-empty list counts as restored; the individual purchases are not inspected.
        if (billingResult.responseCode == 0) {
            if (list.size() > 0) {
                // prefs and binding are read again before each use, and each read throws the
                // uninitialized-property exception if null. The activity must have set both before
                // a result arrives.
                BillingPreferences prefs = billingActivity.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                    throw null;
                } else {
                    prefs.setPurchased(true);
                    BillingPreferences prefs2 = billingActivity.prefs;
                    if (prefs2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                        throw null;
                    } else {
                        // State 1 paired with purchased=true matches what SubscriptionCallback
                        // stores after a successful acknowledgement.
                        prefs2.setPurchaseState(1);
                        SubscribeBinding binding = billingActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            billingActivity.showSnackbar(binding.rootLayout, "Successfully restored");
                        }
                    }
                }
            } else {
                SubscribeBinding binding2 = billingActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // The message is shown before the flags are reset. A null prefs therefore
                    // throws after the user has already seen it.
                    billingActivity.showSnackbar(binding2.rootLayout, "Oops, No purchase found.");
                    BillingPreferences prefs3 = billingActivity.prefs;
                    if (prefs3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                        throw null;
                    } else {
                        prefs3.setPurchased(false);
                        BillingPreferences prefs4 = billingActivity.prefs;
                        if (prefs4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                            throw null;
                        } else {
                            prefs4.setPurchaseState(0);
                        }
                    }
                }
            }
        } else {
            // A failed query keeps whatever purchase state was stored before, so an earlier
            // purchase stays recorded.
            SubscribeBinding binding3 = billingActivity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                billingActivity.showSnackbar(binding3.rootLayout, "Something want wrong, Try again");
            }
        }
    }
}
