/*
 * Confirm button of the shortcut dialog: it sends the activity's stored message through
 * sendMessage and then dismisses the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

public final class ShortcutDialogConfirm implements android.view.View.OnClickListener {

    public final Dialog dialog;
    public final AnimeShortcutActivity activity;

    public ShortcutDialogConfirm(AnimeShortcutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AnimeBaseActivity activity = this.activity;
        Dialog dialog = this.dialog;
        // message is read at click time, so it carries whatever the activity holds when the user
        // confirms.
        activity.sendMessage(activity.message);
        dialog.dismiss();
    }
}
