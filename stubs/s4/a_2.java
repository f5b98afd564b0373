// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the transport's log facade (obfuscated name).
package s4;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void e(String format, Object arg) {
        Log.d("TransportRuntime", String.format(format, arg));
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void a(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }
}
