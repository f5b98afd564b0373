// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the crash
// reporter's logger (TransportHandler.a).
package a4;

import android.util.Log;

public final class f_2 {
    public static final f_2 o = new f_2();

    private static final String TAG = "FirebaseCrashlytics";

    public void h(String message) {
        Log.i(TAG, message);
    }

    public void k(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
