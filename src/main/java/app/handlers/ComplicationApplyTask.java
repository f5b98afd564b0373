package app.handlers;

import android.util.Log;
import android.widget.Toast;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;

import helpers.DialogHelper;
import util.LogUtil;
import kotlin.jvm.internal.Intrinsics;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.NoOpCallback;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.NoOpDialogCallback;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.DiscardCallback;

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
        Intrinsics.checkNotNullParameter(s, "this$0");
        if (!s.isBluetoothEnabled()) {
            dialogHelper = DialogHelper.instance;
            callback = new NoOpDialogCallback();
            title = "Bluetooth is Off";
            message = "Kindly turn on Bluetooth from settings";
            positiveText = "OK";
            showNegativeButton = false;
        } else if (s.isWatchConnected) {
            if (s.isAppInstalledOnWatch) {
                // Both complication slots and the toggle are stored before deciding what to apply,
                // so they are kept even when the result is "Already Applied".
                s.prefs().putInt("LEFT", s.firstComplicationIndex);
                s.prefs().putInt("RIGHT", s.secondComplicationIndex);
                s.prefs().putBoolean("toggle_button_complication_status", s.binding().complicationToggle.isChecked());
                // watch_type_digital defaults to true, so a missing preference takes the digital
                // branch.
                if (s.prefs().sharedPreferences.getBoolean("watch_type_digital", true)) {
                    // A changed face index takes priority over a pending complication change.
                    // applyWatchFace is called and applyComplication is skipped.
                    if (s.prefs().sharedPreferences.getInt("selected_digital_last_pos", 0) != s.prefs().sharedPreferences.getInt("selected_digital_pos", 0)) {
                        Log.e("MyShortcut", "11111: ");
                        s.applyWatchFace();
                        return;
                    } else if (s.prefs().sharedPreferences.getBoolean("watch_type_digital", true) != s.prefs().sharedPreferences.getBoolean("watch_type_digital_last", true)) {
                        Log.e("MyShortcut", "4444: ");
                        s.applyWatchFace();
                        return;
                    } else if (s.hasUnsavedChanges) {
                        Log.e("MyShortcut", "22222: ");
                        s.applyComplication(s.binding().complicationToggle.isChecked());
                        LogUtil.toast(s, "Complication apply successful");
                        return;
                    } else {
                        // Falls through to the "Already Applied" toast below.
                        Log.e("MyShortcut", "3333: ");
                    }
                } else if (s.prefs().sharedPreferences.getInt("selected_analog_last_pos", 0) != s.prefs().sharedPreferences.getInt("selected_analog_pos", 0)) {
                    Log.d("Butterfly", "  is not same index");
                    s.applyWatchFace();
                    return;
                } else {
                    Log.d("Butterfly", "  is else");
                    if (s.prefs().sharedPreferences.getBoolean("watch_type_digital", true) != s.prefs().sharedPreferences.getBoolean("watch_type_digital_last", true)) {
                        s.applyWatchFace();
                        Log.d("Butterfly", "  is nested else ");
                        return;
                    } else if (s.hasUnsavedChanges) {
                        s.applyComplication(s.binding().complicationToggle.isChecked());
                        LogUtil.toast(s, "Complication apply successful");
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
            callback = new DiscardCallback(s);
            title = "Not Installed on Watch Side";
            message = "You are missing Wear OS app inside connected watch, Please click on INSTALL to download on Watch";
            positiveText = "INSTALL";
            showNegativeButton = true;
        } else {
            dialogHelper = DialogHelper.instance;
            callback = new NoOpCallback();
            title = "Watch Not Connected";
            message = "Wear OS Watch not connected with device";
            positiveText = "OK";
            showNegativeButton = false;
        }
        dialogHelper.showDialog(s, title, message, positiveText, "CANCEL", showNegativeButton, callback);
    }
}
