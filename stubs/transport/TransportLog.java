// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the
// transport's logging facade (TransportHandler.sendRequest).
package transport;

import android.util.Log;

public final class TransportLog {
    private static final String TAG = "TransportRuntime";

    private TransportLog() {
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void debug(String format, Object arg) {
        Log.d(TAG, String.format(format, arg));
    }
}
