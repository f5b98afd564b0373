/*
 * Logs a warning, tagged with the activity's simple class name, when the billing connection drops;
 * nothing on the screen changes.
 */
package runners;

import android.app.Activity;
import android.util.Log;

/**
 * Runs on the UI thread when a billing connection drops (kind 1). The next screen has already been opened,
 * so it only records the disconnect.
 */
public final class DisconnectTask implements Runnable {
    /**
     * Used only for its class name as the log tag.
     */
    public final Activity activity;
    public final int kind;

    public DisconnectTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind 1 is the only kind the app creates.
        Log.w(activity.getClass().getSimpleName(), "Billing service disconnected");
    }
}
