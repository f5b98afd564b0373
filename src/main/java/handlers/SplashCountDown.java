/*
 * Timer that runs the splash delay and then hands control to the app-open ad.
 */
package handlers;

import android.os.CountDownTimer;

import com.google.nativetemplates.utils.BaseApplication;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSplashActivity;

import app.handlers.TransportHandler;

/**
 * The splash countdown. When it ends the app-open ad gets its turn, and its "done" callback
 * (TransportHandler.onShowAdComplete) starts the in-app update check.
 */
public final class SplashCountDown extends CountDownTimer {
    public final AnimeSplashActivity activity;

    public SplashCountDown(AnimeSplashActivity activity, long millisInFuture) {
        // Ticks every 1000 ms; only onFinish does any work, so the interval does not change the
        // result.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The splash shows no remaining time.
    }

    @Override
    public final void onFinish() {
        // TransportHandler receives the ad's completion, so the next step also runs when no ad is
        // shown, as long as showAdIfAvailable calls it back.
        BaseApplication.appOpenManager.showAdIfAvailable(activity, new TransportHandler(activity));
    }
}
