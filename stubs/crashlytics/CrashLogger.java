// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the crash
// reporter's logger (TransportHandler.handle).
package crashlytics;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger();

    private static final String TAG = "FirebaseCrashlytics";

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
