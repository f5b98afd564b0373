package androidx.appcompat.widget;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;

/**
 * Main-thread step of the wear check. With kind 3 it records that a watch is connected and has the app,
 * so the check's follow-up goes on to send.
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
        activity.isAppInstalledOnWatch = true;
    }
}
