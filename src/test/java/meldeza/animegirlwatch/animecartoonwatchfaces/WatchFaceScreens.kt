/*
 * Robolectric run that renders the watch face through the same path a phone update takes, and
 * saves each frame as a PNG. Each send() puts one /animedata data item through the Wearable data
 * client. It waits for the WearHub and drains the main looper, so the listener service has stored
 * the files and the engine has reacted before the next frame is drawn. The listener service has to
 * exist before the first send, and the engine is made visible so it draws.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import android.graphics.Bitmap
import android.os.Looper
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import meldeza.animegirlwatch.animecartoonwatchfaces.service.AnimeBGWearableListenerService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.wear.WearHub
import java.io.File

/**
 * The host's part for the watch: starts the listener service and the watch face with a 454x454
 * surface, lets the service receive a digital and then an analog face, and writes each frame.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceScreens {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun drawWatchFaces() {
        // Created before any data item is sent, so the service is there to receive it.
        Robolectric.buildService(AnimeBGWearableListenerService::class.java).create()
        val engine = Robolectric.buildService(MeldeZa::class.java).create().get().onCreateEngine()
        engine.attachSurface(454, 454, true)
        engine.dispatchVisibilityChanged(true)

        // The lambda runs after the file entries, so its putInt("size", 2) replaces the 1 from
        // files.size and counts the font added under key "1".
        send(true, mapOf("anime_bg.png" to R.drawable.anime_bg)) {
            putString("jsonString", """{"time":"200","date":"52","x1":"298","y1":"420","x2":"0","y2":"0","x3":"387",
                "y3":"640","com_y1":"0","color":"#FDD6FB","is_bottom":"true","is_left":"true"}""")
            putAsset("anime_myttf.ttf", Asset.createFromBytes(app.assets.open("shortcut_font.ttf").readBytes()))
            putString("1", "anime_myttf.ttf")
            putInt("size", 2)
            putBoolean("is24Hour", true)
        }
        write(engine.drawFrame(), "watch-digital.png")

        // associate keeps list order, so keys "0" to "4" name bg, hour, minute, second and
        // complication in that order.
        send(false, listOf("bg", "hour", "minute", "second", "complication").associate { "anime_$it.png" to
            app.resources.getIdentifier("anime_$it", "drawable", app.packageName) }) {}
        write(engine.drawFrame(), "watch-analog.png")
        engine.dispatchVisibilityChanged(false)
    }

    /** The phone's side: one /animedata item with the given drawables as the face's files. */
    private fun send(digital: Boolean, files: Map<String, Int>, more: com.google.android.gms.wearable.DataMap.() -> Unit) {
        val request = PutDataMapRequest.create("/animedata")
        request.dataMap.apply {
            putBoolean("type", digital)
            putInt("size", files.size)
            putString("shortcutString", "toggleShort_true_1_2_3_4")
            files.keys.forEachIndexed { i, name ->
                putString("$i", name)
                putAsset(name, Asset.createFromBytes(app.resources.openRawResource(files.getValue(name)).readBytes()))
            }
            // Runs last so that the caller's values win over the defaults set above.
            more()
        }
        Wearable.getDataClient(app).putDataItem(request.asPutDataRequest())
        // Unlike other tests, the idle result is not asserted here; the looper is drained after it
        // anyway.
        WearHub.of(app).awaitIdle(5000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun write(frame: Bitmap, name: String) {
        val dir = File(System.getProperty("start.out", "target/screenshots")).apply { mkdirs() }
        File(dir, name).outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
