/*
 * Install listener for wear connections that moves each result onto the main thread. With no
 * connected nodes it posts NoWatchTask, and when an install completes it posts WatchInstallCheck,
 * each built with the activity and 3.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.os.Handler;
import android.os.Looper;

import tasks.NoWatchTask;

import wear.WearConnectionHelper;

public final class ShortcutMainThreadCallback implements WearConnectionHelper.InstallListener {
    public final AnimeBaseActivity activity;

    public ShortcutMainThreadCallback(AnimeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoConnectedNodes() {
        (new Handler(Looper.getMainLooper())).post(new NoWatchTask(this.activity, 3));
    }

    @Override
    public final void onInstallComplete() {
        (new Handler(Looper.getMainLooper())).post(new WatchInstallCheck(this.activity, 3));
    }
}
