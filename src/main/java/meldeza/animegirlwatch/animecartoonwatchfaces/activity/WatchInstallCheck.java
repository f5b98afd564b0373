/*
 * Sets the connection and install flags on the activity, which later checks such as
 * ShortcutSendCheck read.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import wear.VerificationListener;

/**
 * Main-thread step of the wear check once a watch is connected (kind 3): records the connection and asks the
 * wear helper whether that watch has the app, so the check's follow-up knows whether to send or to offer the
 * install.
 */
public final class WatchInstallCheck implements Runnable {
    public final Object target;
    public final int kind;

    public WatchInstallCheck(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind 3 is the only kind the app creates.
        AnimeBaseActivity activity = (AnimeBaseActivity) target;
        // Set before the query, so the activity counts as connected while it runs. onNoNodes takes
        // this back if the query finds no node.
        activity.isWatchConnected = true;
        activity.wearHelper().verifyInstallation(new VerificationListener() {
            @Override
            public void onNoNodes() {
                activity.isWatchConnected = false;
                activity.isAppInstalledOnWatch = false;
            }

            @Override
            public void onAppMissing() {
                // A missing app leaves isWatchConnected true, which leads ShortcutSendCheck to the
                // install dialog rather than the not-connected one.
                activity.isAppInstalledOnWatch = false;
            }

            @Override
            public void onAppInstalled() {
                activity.isAppInstalledOnWatch = true;
            }
        });
    }
}
