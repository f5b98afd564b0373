package app.handlers;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;

import helpers.AdHelper;

/**
 * Install callback for the background picker. Confirming opens the Play Store on the watch; cancelling
 * does nothing.
 */
public final class WatchBgSelectCallback implements AdHelper.InterstitialCallback {

    public final AnimeSelectWatchBGActivity activity;

    public WatchBgSelectCallback(AnimeSelectWatchBGActivity animeSelectWatchBGActivity) {
        this.activity = animeSelectWatchBGActivity;
    }

    @Override
    public final void onConfirm() {
        this.activity.wearHelper().openPlayStoreOnWearDevicesWithoutApp();
    }

    @Override
    public final void onCancel() {
    }
}
