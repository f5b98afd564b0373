/*
 * Receives one of three outcomes from the wear verification and turns each into a dialog or a
 * send.
 */
package app.handlers;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.NoOpCallback;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.DiscardCallback;

import helpers.DialogHelper;
import wear.VerificationListener;

/**
 * Outcome of the picker's installation check: no watch says so, a watch without the app offers to install
 * it, and a watch with the app gets the selected face.
 */
public final class WatchBgInstallCallback implements VerificationListener {
    public final AnimeSelectWatchBGActivity activity;

    public WatchBgInstallCallback(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoNodes() {
        // The second button is hidden (false), so the only button is OK, which calls onNegative on
        // the no-op callback.
        DialogHelper.instance.showDialog(activity, "Watch Not Connected", "Wear OS Watch not connected with device",
                "OK", "CANCEL", false, new NoOpCallback());
    }

    @Override
    public final void onAppMissing() {
        // INSTALL is DialogHelper's first button and so calls DiscardCallback.onNegative; CANCEL
        // is the second and calls onPositive.
        DialogHelper.instance.showDialog(activity, "Not Installed on Watch Side",
                "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch",
                "INSTALL", "CANCEL", true, new DiscardCallback(activity));
    }

    @Override
    public final void onAppInstalled() {
        // applyWatchFace sends what is stored in preferences, so the selection has to be saved
        // before the check completes.
        activity.applyWatchFace();
    }
}
