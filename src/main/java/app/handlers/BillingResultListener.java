package app.handlers;

import androidx.appcompat.widget.f1_2;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSplashActivity;

import helpers.BillingPreferences;

import java.util.List;

public final class BillingResultListener implements i3.h_2, w4.b_2.a_2 {
    public final Object activity;

    public BillingResultListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i3.e_2 billingResult, List list) {
        BillingPreferences preferences;
        boolean purchased;
        Runnable runnable;
        AnimeSplashActivity splashActivity = (AnimeSplashActivity) this.activity;
        o3.q_2.h(splashActivity, "this$0");
        o3.q_2.h(billingResult, "billingResult1");
        o3.q_2.h(list, "list");
        // Only response code 0 updates the stored purchase state. Any other code keeps the stored
        // values and goes straight to the next screen.
        if (billingResult.a == 0) {
            // The purchase counts as owned when the returned list has at least one entry, and the
            // state is stored as 1 or 0.
            purchased = !list.isEmpty();
            preferences = splashActivity.preferences;
            if (preferences == null) {
                o3.q_2.q("AnimePreferenceBilling");
                throw null;
            }
            preferences.setPurchased(purchased);
            preferences = splashActivity.preferences;
            if (preferences == null) {
                o3.q_2.q("AnimePreferenceBilling");
                throw null;
            }
            preferences.setPurchasedState(purchased ? 1 : 0);
            runnable = new f1_2(splashActivity, 3);
        } else {
            runnable = new SplashContinueTask(splashActivity);
        }
        // Both outcomes continue on the UI thread via runOnUiThread.
        splashActivity.runOnUiThread(runnable);
    }

    @Override
    public final Object c() {
        return ((v4.d_2) this.activity).f();
    }
}
