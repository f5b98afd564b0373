/*
 * Checks the network before the subscribe screen connects to billing and, when offline, shows a
 * blocking dialog whose OK tells the caller to close.
 */
package managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Billing needs the network: without a connection the subscribe screen says so and closes instead of
 * connecting billing.
 */
public final class SubscriptionGate {
    private SubscriptionGate() {
    }

    public interface GateCallback {
        void onClose();
    }

    /** True when online; otherwise shows the dialog (in that theme), whose OK calls onClose, and returns false. */
    public static boolean check(Activity activity, GateCallback callback, int dialogTheme) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return true;
        }
        // The dialog cannot be cancelled, so back does not dismiss it and OK is the only way out.
        new AlertDialog.Builder(activity, dialogTheme)
                .setTitle("No Internet Connection")
                .setMessage("Connect to the internet to load the purchase options.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> callback.onClose())
                .show();
        // Returns while the dialog is still showing; onClose runs later, on the tap, so a caller
        // that gets false must stop and wait for it.
        return false;
    }
}
