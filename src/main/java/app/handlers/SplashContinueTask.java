/*
 * A Runnable that calls openNextScreen() on the splash activity it was built with;
 * BillingResultListener posts it to the UI thread after a purchases query.
 */
package app.handlers;


import kotlin.jvm.internal.Intrinsics;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSplashActivity;

public final class SplashContinueTask implements Runnable {
    public final AnimeSplashActivity activity;

    public SplashContinueTask(AnimeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AnimeSplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.openNextScreen();
    }
}
