/*
 * Clears the connection and install flags on the activity on the main thread.
 */
package tasks;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;

/**
 * Main-thread step of the wear check. With kind 3 it records that no watch is connected, so the check's
 * follow-up shows "Watch Not Connected".
 */
public final class NoWatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public NoWatchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind 3 is the only kind the app creates.
        AnimeBaseActivity activity = (AnimeBaseActivity) target;
        // Both flags are cleared, so an earlier installed result cannot pass the install check for
        // a watch that is gone.
        activity.isWatchConnected = false;
        activity.isAppInstalledOnWatch = false;
    }
}
