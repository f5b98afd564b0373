// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the crash reporter's logger (obfuscated name).
package a4;

import android.util.Log;

public final class f_2 {
    public static final f_2 o = new f_2();

    public void h(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void k(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
