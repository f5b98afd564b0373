/*
 * Creates Handlers for a Looper whose messages are asynchronous where the platform allows it, and
 * on first use tries to build a d_2 on the main looper.
 */
package ra

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object e_2 {

    @JvmStatic
    fun a(looper: Looper): Handler {
        // From API 28 the static createAsync is reached by reflection; below that, the hidden
        // three-argument constructor with async true is tried first.
        if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType!!)
            return constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }

    }


    init {
        // Any exception while building it yields null, and the result is kept only in this local.
        val mainDispatcher: d_2? = runCatching<d_2> { c_2(a(Looper.getMainLooper()), null, false) }.getOrNull()
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
