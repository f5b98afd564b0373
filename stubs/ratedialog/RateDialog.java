// Stand-in for the rate-this-app dialog library: a plain dialog whose "Rate" button opens the app's store page
// (no in-app review service here).
package ratedialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class RateDialog {
    /** force: accepted for the library's signature; the dialog is shown whenever it is asked for. */
    public void show(Context context, boolean force) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("Enjoying the app? Please rate it on Google Play.")
                .setPositiveButton("Rate", (dialog, which) -> openStorePage(context))
                .setNegativeButton("Later", null)
                .show();
    }

    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
