/*
 * Puts Android debug logging and toasts behind static functions that Java code can call directly.
 */
package util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

/**
 * The app's one logger. toast may be called from any thread: the message is shown from the main
 * looper.
 */
object LogUtil {
    @JvmStatic
    fun log(context: Context?, tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun toast(context: Context, message: String) {
        // A Toast must be shown from a looper thread. Posting to the main looper means the toast
        // appears after the caller returns, not during the call.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
