// Stand-in for the Play Billing library's internal logger: writes to android.util.Log.
package internal;

import android.util.Log;

public final class BillingLog {
    private BillingLog() {
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithException(String tag, String message, Exception e) {
        Log.w(tag, message, e);
    }
}
