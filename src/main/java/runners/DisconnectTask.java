package runners;

import android.app.Activity;
import android.util.Log;

/**
 * Runs on the UI thread when a billing connection drops (kind 1). The next screen has already been opened,
 * so it only records the disconnect.
 */
public final class DisconnectTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public DisconnectTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                Log.w(activity.getClass().getSimpleName(), "Billing service disconnected");
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
