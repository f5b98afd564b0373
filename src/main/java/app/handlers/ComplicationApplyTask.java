/*
 * Runs the apply action for watch complications, choosing between a full watch-face apply, a
 * complication-only apply, an Already Applied toast or an error dialog. Checks run in a fixed
 * order: Bluetooth, then watch connection, then whether the app is installed on the watch. Only
 * when all three pass are the complication indexes and toggle saved and compared with the last
 * applied selection. Each failing check instead fills the title, message, button text, callback
 * and negative-button flag used by the single showDialog call at the end.
 */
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
        AnimeComplicationActivity complicationActivity = (AnimeComplicationActivity) this.activity;
        Intrinsics.checkNotNullParameter(complicationActivity, "this$0");
        // Bluetooth is tested before the connection flags, so with Bluetooth off the user sees
        // only this dialog, whatever isWatchConnected holds.
        if (!complicationActivity.isBluetoothEnabled()) {
            dialogHelper = DialogHelper.instance;
            callback = new NoOpDialogCallback();
            title = "Bluetooth is Off";
            message = "Kindly turn on Bluetooth from settings";
            positiveText = "OK";
            showNegativeButton = false;
        } else if (complicationActivity.isWatchConnected) {
            if (complicationActivity.isAppInstalledOnWatch) {
                // The LEFT, RIGHT and toggle values are written before any comparison, so they are
                // saved even when the method ends with the Already Applied toast.
                complicationActivity.prefs().putInt("LEFT", complicationActivity.firstComplicationIndex);
                complicationActivity.prefs().putInt("RIGHT", complicationActivity.secondComplicationIndex);
                complicationActivity.prefs().putBoolean("toggle_button_complication_status", complicationActivity.binding().complicationToggle.isChecked());
                // A missing watch_type_digital key counts as digital because of the true default.
                if (complicationActivity.prefs().sharedPreferences.getBoolean("watch_type_digital", true)) {
                    // A changed selection position wins over everything else: last position 2 and
                    // current 5, for example, calls applyWatchFace and returns without checking
                    // unsaved changes.
                    if (complicationActivity.prefs().sharedPreferences.getInt("selected_digital_last_pos", 0) != complicationActivity.prefs().sharedPreferences.getInt("selected_digital_pos", 0)) {
                        Log.e("MyShortcut", "11111: ");
                        complicationActivity.applyWatchFace();
                        return;
                    } else if (complicationActivity.prefs().sharedPreferences.getBoolean("watch_type_digital", true) != complicationActivity.prefs().sharedPreferences.getBoolean("watch_type_digital_last", true)) {
                        Log.e("MyShortcut", "4444: ");
                        complicationActivity.applyWatchFace();
                        return;
                    } else if (complicationActivity.hasUnsavedChanges) {
                        // hasUnsavedChanges is consulted only when neither the position nor the
                        // digital/analog type has changed, and then only the complication is
                        // reapplied.
                        Log.e("MyShortcut", "22222: ");
                        complicationActivity.applyComplication(complicationActivity.binding().complicationToggle.isChecked());
                        LogUtil.toast(complicationActivity, "Complication apply successful");
                        return;
                    } else {
                        Log.e("MyShortcut", "3333: ");
                    }
                } else if (complicationActivity.prefs().sharedPreferences.getInt("selected_analog_last_pos", 0) != complicationActivity.prefs().sharedPreferences.getInt("selected_analog_pos", 0)) {
                    // The analog path compares the analog positions, then the type flag, then
                    // unsaved changes, in the same order as the digital path.
                    Log.d("Butterfly", "  is not same index");
                    complicationActivity.applyWatchFace();
                    return;
                } else {
                    Log.d("Butterfly", "  is else");
                    if (complicationActivity.prefs().sharedPreferences.getBoolean("watch_type_digital", true) != complicationActivity.prefs().sharedPreferences.getBoolean("watch_type_digital_last", true)) {
                        complicationActivity.applyWatchFace();
                        Log.d("Butterfly", "  is nested else ");
                        return;
                    } else if (complicationActivity.hasUnsavedChanges) {
                        complicationActivity.applyComplication(complicationActivity.binding().complicationToggle.isChecked());
                        LogUtil.toast(complicationActivity, "Complication apply successful");
                        return;
                    }
                }
                // Reached when the digital path hits its final else or the analog path finds no
                // type change and no unsaved changes; 0 is Toast.LENGTH_SHORT.
                Toast.makeText(complicationActivity, "Already Applied", 0).show();
                return;
            }
            // Connected but not installed: this is the only dialog that passes true for the
            // negative button, with DiscardCallback holding the activity.
            dialogHelper = DialogHelper.instance;
            callback = new DiscardCallback(complicationActivity);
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
        dialogHelper.showDialog(complicationActivity, title, message, positiveText, "CANCEL", showNegativeButton, callback);
    }
}
