package app.handlers;

import android.util.Log;
import android.widget.Toast;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;

import helpers.DialogHelper;
import util.LogUtil;

/**
 * Checks run in this order: Bluetooth, then watch connection, then app on the watch. The first
 * failing check shows its dialog and stops.
 */
public final class ComplicationApplyTask implements Runnable {
    public final Object activity;

    public ComplicationApplyTask(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DialogHelper dialogHelper;
        String title;
        String message;
        String positiveText;
        DialogHelper.DialogCallback callback;
        boolean showNegativeButton;
        AnimeComplicationActivity s = (AnimeComplicationActivity) this.activity;
        o3.q_2.h(s, "this$0");
        if (!s.isBluetoothEnabled()) {
            dialogHelper = DialogHelper.instance;
            callback = new AnimeComplicationActivity.BluetoothOffCallback();
            title = "Bluetooth is Off";
            message = "Kindly turn on Bluetooth from settings";
            positiveText = "OK";
            showNegativeButton = false;
        } else if (s.isWatchConnected) {
            if (s.isAppInstalledOnWatch) {
                // Both complication slots and the toggle are stored before deciding what to apply,
                // so they are kept even when the result is "Already Applied".
                s.getPrefs().putValue("LEFT", s.leftComplication);
                s.getPrefs().putValue("RIGHT", s.rightComplication);
                s.getPrefs().putBoolean("toggle_button_complication_status", s.getBinding().complicationToggle.isChecked());
                // watch_type_digital defaults to true, so a missing preference takes the digital
                // branch.
                if (s.getPrefs().sharedPreferences.getBoolean("watch_type_digital", true)) {
                    // A changed face index takes priority over a pending complication change.
                    // applyWatchFace is called and applyComplication is skipped.
                    if (s.getPrefs().sharedPreferences.getInt("selected_digital_last_pos", 0) != s.getPrefs().sharedPreferences.getInt("selected_digital_pos", 0)) {
                        Log.e("MyShortcut", "11111: ");
                        s.applyWatchFace();
                        return;
                    } else if (s.getPrefs().sharedPreferences.getBoolean("watch_type_digital", true) != s.getPrefs().sharedPreferences.getBoolean("watch_type_digital_last", true)) {
                        Log.e("MyShortcut", "4444: ");
                        s.applyWatchFace();
                        return;
                    } else if (s.hasPendingChanges) {
                        Log.e("MyShortcut", "22222: ");
                        s.applyComplication(s.getBinding().complicationToggle.isChecked());
                        LogUtil.showMessage(s, "Complication apply successful");
                        return;
                    } else {
                        // Falls through to the "Already Applied" toast below.
                        Log.e("MyShortcut", "3333: ");
                    }
                } else if (s.getPrefs().sharedPreferences.getInt("selected_analog_last_pos", 0) != s.getPrefs().sharedPreferences.getInt("selected_analog_pos", 0)) {
                    Log.d("Butterfly", "  is not same index");
                    s.applyWatchFace();
                    return;
                } else {
                    Log.d("Butterfly", "  is else");
                    if (s.getPrefs().sharedPreferences.getBoolean("watch_type_digital", true) != s.getPrefs().sharedPreferences.getBoolean("watch_type_digital_last", true)) {
                        s.applyWatchFace();
                        Log.d("Butterfly", "  is nested else ");
                        return;
                    } else if (s.hasPendingChanges) {
                        s.applyComplication(s.getBinding().complicationToggle.isChecked());
                        LogUtil.showMessage(s, "Complication apply successful");
                        return;
                    }
                }
                // Reached only when nothing differs and no complication change is pending.
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(s, "Already Applied", 0).show();
                return;
            }
            // The watch is connected but the app is missing on it. Only this dialog shows the
            // CANCEL button.
            dialogHelper = DialogHelper.instance;
            callback = new AnimeComplicationActivity.InstallAppCallback(s);
            title = "Not Installed on Watch Side";
            message = "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch";
            positiveText = "INSTALL";
            showNegativeButton = true;
        } else {
            dialogHelper = DialogHelper.instance;
            callback = new AnimeComplicationActivity.WatchNotConnectedCallback();
            title = "Watch Not Connected";
            message = "Wear OS Watch not connected with device";
            positiveText = "OK";
            showNegativeButton = false;
        }
        dialogHelper.showDialog(s, title, message, positiveText, "CANCEL", showNegativeButton, callback);
    }
}
