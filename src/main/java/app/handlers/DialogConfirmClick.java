/*
 * Confirm button of a dialog, with the action chosen by kind. Both branches act on the owner
 * activity and then dismiss the dialog. With 0 the owner is a complication activity that sends its
 * stored message; any other kind has a shortcut activity apply the shortcut switch's current
 * state.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

public final class DialogConfirmClick implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;
    public final AnimeBaseActivity owner;

    public DialogConfirmClick(AnimeBaseActivity owner, Dialog dialog,int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnimeComplicationActivity animeComplicationActivity = (AnimeComplicationActivity) owner;
                animeComplicationActivity.sendMessage(animeComplicationActivity.message);
                // The dialog is dismissed only after sendMessage returns, so an exception there
                // leaves it open.
                this.dialog.dismiss();
                return;
            default:
                AnimeShortcutActivity animeShortcutActivity = (AnimeShortcutActivity) owner;
                animeShortcutActivity.applyChanges(animeShortcutActivity.binding().shortcutSwitch.isChecked());
                this.dialog.dismiss();
                return;
        }
    }
}
