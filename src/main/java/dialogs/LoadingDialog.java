/*
 * Builds a titleless progress dialog with a transparent window from R.layout.dialog_loading, ready
 * for an activity to show and dismiss.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

/**
 * The "applying to watch" progress dialog an activity keeps; ProgressDialogListener shows it once
 * the face has been handed to the data layer. Back closes it; a tap outside does not.
 */
public final class LoadingDialog {
    /**
     * The dialog is built but not shown; callers call show() and dismiss() on it directly.
     */
    public Dialog dialog;

    public LoadingDialog(Context context) {
        this.dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests after content is added.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_loading);
        this.dialog.setCanceledOnTouchOutside(false);
        // Colour 0 is transparent, so only the layout's rounded background shows.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
}
