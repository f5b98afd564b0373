// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the
// transport's logging facade (TransportHandler.sendRequest).
package s4;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "TransportRuntime";

    private a_2() {
    }

    public static void a(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    public static void c(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void e(String format, Object arg) {
        Log.d(TAG, String.format(format, arg));
    }
}
