/*
 * Listens for task completion, logs it, and then shows the activity's loading dialog.
 */
package app.handlers;

import android.app.Dialog;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;

import dialogs.LoadingDialog;
import util.LogUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ProgressDialogListener implements OnCompleteListener {

    public final AnimeBaseActivity activity;

    public ProgressDialogListener(AnimeBaseActivity animeBaseActivity) {
        this.activity = animeBaseActivity;
    }

    @Override
    public final void onComplete(Task task) {
        AnimeBaseActivity baseActivity = this.activity;
        LogUtil.log(baseActivity, "app", "addOnCompleteListener");
        LoadingDialog loadingDialog = baseActivity.loadingDialog;
        // Both the loading dialog holder and its inner dialog may be null; if either is,
        // completion only logs.
        if (loadingDialog != null) {
            Dialog dialog = loadingDialog.dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
