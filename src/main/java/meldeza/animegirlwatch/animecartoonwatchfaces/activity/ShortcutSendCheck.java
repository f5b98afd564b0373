/*
 * Turns the flags left by the wear check into the shortcut screen's next step. That step is either
 * a dialog for the first missing condition, or the message built from the shortcut switch followed
 * by the confirm popup. It relies on isWatchConnected and isAppInstalledOnWatch, which the wear
 * check's main-thread steps set.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import helpers.DialogHelper;

/**
 * Runs after the shortcut screen's wear check (kind 1). Checks in order Bluetooth, watch connected and app
 * on the watch; the first that fails shows its dialog, otherwise the confirm popup opens.
 */
public final class ShortcutSendCheck implements Runnable {
    public final Object target;
    public final int kind;

    public ShortcutSendCheck(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind 1 is the only kind the app creates.
        AnimeShortcutActivity activity = (AnimeShortcutActivity) target;
        // Only the first failing check shows a dialog. Only the install dialog is passed true and
        // given an INSTALL button with DiscardCallback.
        if (!activity.isBluetoothEnabled()) {
            DialogHelper.instance.showDialog(activity, "Bluetooth is Off", "Kindly turn on Bluetooth from settings",
                    "OK", "CANCEL", false, new NoOpDialogCallback());
        } else if (!activity.isWatchConnected) {
            DialogHelper.instance.showDialog(activity, "Watch Not Connected", "Wear OS Watch not connected with device",
                    "OK", "CANCEL", false, new NoOpCallback());
        } else if (!activity.isAppInstalledOnWatch) {
            DialogHelper.instance.showDialog(activity, "Not Installed on Watch Side",
                    "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch",
                    "INSTALL", "CANCEL", true, new DiscardCallback(activity));
        } else {
            // message is taken from the switch state at this moment, just before showPopup opens
            // the popup.
            activity.message = activity.shortcutMessage(activity.binding().shortcutSwitch.isChecked());
            activity.showPopup();
        }
    }
}
