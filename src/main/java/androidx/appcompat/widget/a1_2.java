package androidx.appcompat.widget;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;

import wear.VerificationListener;

/**
 * Main-thread step of the wear check once a watch is connected (kind 3): records the connection and asks the
 * wear helper whether that watch has the app, so the check's follow-up knows whether to send or to offer the
 * install.
 */
public final class a1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind 3 is the only kind the app creates.
        AnimeBaseActivity activity = (AnimeBaseActivity) target;
        activity.isWatchConnected = true;
        activity.wearHelper().verifyInstallation(new VerificationListener() {
            @Override
            public void onNoNodes() {
                activity.isWatchConnected = false;
                activity.isAppInstalledOnWatch = false;
            }

            @Override
            public void onAppMissing() {
                activity.isAppInstalledOnWatch = false;
            }

            @Override
            public void onAppInstalled() {
                activity.isAppInstalledOnWatch = true;
            }
        });
    }
}
