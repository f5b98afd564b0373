/*
 * Handles a purchases query for the splash screen: when the result code is 0 it stores whether any
 * purchase came back, and in every case it posts SplashContinueTask to the UI thread so the splash
 * moves on. The single activity field serves two roles, cast to AnimeSplashActivity in
 * onPurchasesResult and to ValueSource in execute, so the object passed in must match the method
 * that will be called.
 */
package app.handlers;


import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSplashActivity;

import helpers.BillingPreferences;
import billing.BillingResponse;
import billing.PurchasesListener;
import kotlin.jvm.internal.Intrinsics;
import eventstore.ValueSource;
import synchronization.Guard;

import java.util.List;

public final class BillingResultListener implements PurchasesListener, Guard.Section {
    public final Object activity;

    public BillingResultListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResult(BillingResponse billingResult, List list) {
        BillingPreferences preferences;
        boolean purchased;
        Runnable runnable;
        AnimeSplashActivity splashActivity = (AnimeSplashActivity) this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        Intrinsics.checkNotNullParameter(list, "list");
        // Any non-zero code leaves the stored purchase flags as they were but still continues the
        // splash.
        if (billingResult.responseCode == 0) {
            // An empty list, for example, gives purchased false and a stored purchase state of 0;
            // a missing animePreferenceBilling throws UninitializedPropertyAccessException
            // instead.
            purchased = !list.isEmpty();
            preferences = splashActivity.animePreferenceBilling;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                throw null;
            }
            preferences.setPurchased(purchased);
            preferences = splashActivity.animePreferenceBilling;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                throw null;
            }
            preferences.setPurchaseState(purchased ? 1 : 0);
            runnable = new SplashContinueTask(splashActivity);
        } else {
            runnable = new SplashContinueTask(splashActivity);
        }
        splashActivity.runOnUiThread(runnable);
    }

    @Override
    public final Object execute() {
        return ((ValueSource) this.activity).load();
    }
}
