package app.handlers;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.a1_2;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;

import tasks.SuccessTask;
import wear.WearConnectionHelper;

/** The picker's wear-check callback: posts each outcome to the main looper, where the flags are read. */
public final class SelectWatchBgCallback implements WearConnectionHelper.InstallListener {
    public final AnimeSelectWatchBGActivity activity;

    public SelectWatchBgCallback(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoConnectedNodes() {
        new Handler(Looper.getMainLooper()).post(new SuccessTask(activity, 3));
    }

    @Override
    public final void onInstallComplete() {
        new Handler(Looper.getMainLooper()).post(new a1_2(activity, 3));
    }
}
