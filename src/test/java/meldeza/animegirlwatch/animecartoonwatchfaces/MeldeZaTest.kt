/*
 * Robolectric tests that drive MeldeZa.Engine on a 454x454 surface and check pixel colours and
 * laid-out text in the frames it draws. Each test commits its settings to the app's shared
 * preferences before engine() builds the service, so the engine starts with them. Two helpers look
 * at a frame: count() counts pixels in a rectangle, and along() samples the point at a clock angle
 * and radius. settle() waits for the WearHub to go idle and then drains the main looper, so data
 * items and messages sent through the Wearable API reach the listener service and the face. The
 * fixed clock and UTC zone make hand angles and the digital time repeatable.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.support.wearable.complications.ComplicationData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import meldeza.animegirlwatch.animecartoonwatchfaces.service.AnimeBGWearableListenerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import standin.wear.WearHub
import java.io.ByteArrayOutputStream
import java.util.TimeZone
import kotlin.math.cos
import kotlin.math.sin

/** The face's clock reads the Robolectric clock (instrumented package), set to 15:10:20 UTC. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["meldeza.animegirlwatch.animecartoonwatchfaces"])
class MeldeZaTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file named by the app_name string; the settings written here are the ones
     * the engine picks up when it is created.
     */
    private val prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
    /**
     * Captured before setClock replaces the default zone, so restoreZone can put it back and UTC
     * does not carry into later tests.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setClock() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // In UTC this instant reads 15:10:20, the time every hand angle and every time string
        // asserted below is derived from.
        SystemClock.setCurrentTimeMillis(1_800_025_820_000L)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private companion object {
        // One digital layout shared by several tests, stored under jsonString exactly as the phone
        // would send it; one test edits its two flags with a text replace, so their spelling
        // matters.
        const val JSON = """{"time":"200","date":"52","x1":"100","y1":"100","x2":"0","y2":"0","x3":"100","y3":"800",
            "com_y1":"0","color":"#FFFFFF","is_bottom":"true","is_left":"true"}"""
    }

    private fun engine(settings: android.content.SharedPreferences.Editor.() -> Unit = {}): MeldeZa.Engine {
        // commit() writes synchronously, so the values are already stored when create() runs on
        // the next line.
        prefs.edit().apply(settings).commit()
        val face = Robolectric.buildService(MeldeZa::class.java).create().get()
        // The 454x454 surface is the one along() assumes: its centre is 227.5, 227.5.
        return face.onCreateEngine().apply { attachSurface(454, 454, true) }
    }

    private fun Bitmap.count(color: Int, left: Int, top: Int, right: Int, bottom: Int) =
        (left until right).sumOf { x -> (top until bottom).count { y -> getPixel(x, y) == color } }

    /**
     * The angle is measured clockwise from 12 o'clock: 0° points straight up and 90° points right.
     */
    private fun Bitmap.along(degrees: Double, radius: Int): Int {
        val angle = Math.toRadians(degrees)
        // Worked example for 90° at radius 60: x = 227.5 + 60 = 287 and y = 227.5 - 0, truncated
        // to 227.
        return getPixel((227.5 + radius * sin(angle)).toInt(), (227.5 - radius * cos(angle)).toInt())
    }

    private fun settle() {
        // The hub must report idle within the 5000 limit, otherwise the test fails here instead of
        // at a later pixel check.
        assertTrue(WearHub.of(app).awaitIdle(5000))
        // Hub work can post to the main thread, so the looper is drained afterwards to run those
        // posted callbacks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawsDigitalTimeAndDateAtTheLayoutPositions() {
        val text = Color.parseColor("#FDD6FB")
        val engine = engine { putString("jsonString", JSON) }
        val frame = engine.drawFrame()
        // At the fixed clock in 24-hour mode the time text is 15:10.
        assertEquals("15:10", engine.dynamicLayout_bottom.text.toString())
        // Text-coloured pixels must appear in the top band from y 44 to 139 and in the lower band
        // from y 354 to 379.
        assertTrue(frame.count(text, 44, 44, 400, 140) > 100)
        assertTrue(frame.count(text, 44, 354, 400, 380) > 20)
        // No text-coloured pixel may appear anywhere in the middle band from y 150 to 349.
        assertEquals(0, frame.count(text, 0, 150, 454, 350))
        // The left edge at (2, 227) lies outside both text bands, so it shows the plain face
        // colour.
        assertEquals(Color.parseColor("#1B2A49"), frame.getPixel(2, 227))

        prefs.edit().putBoolean("is24Hour", false).commit()
        // Changing the preference alone does not redraw the face; the BG_CHANGE local broadcast
        // makes the engine read its settings again, and idling the looper delivers that broadcast.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(app.packageName + ".BG_CHANGE"))
        shadowOf(Looper.getMainLooper()).idle()
        engine.drawFrame()
        // In 12-hour mode 15:10 becomes 03:10, keeping the leading zero.
        assertEquals("03:10", engine.dynamicLayout_bottom.text.toString())
    }

    @Test
    fun drawsAnalogHandsAtTheTimesAngles() {
        // At 15:10:20 the hour hand sits at 3×30 + 10×0.5 = 95°, the minute hand just past 60°
        // (10×6 plus 20 s × 0.1 = 62°), and the second hand at 20×6 = 120°.
        val frame = engine { putBoolean("watch_type_digital", false) }.drawFrame()
        assertEquals(Color.parseColor("#E53935"), frame.along(95.0, 60))
        assertEquals(Color.parseColor("#43A047"), frame.along(60.0, 150))
        assertEquals(Color.parseColor("#1E88E5"), frame.along(120.0, 188))
        // At 200° no hand passes, so the sample shows the face colour.
        assertEquals(Color.parseColor("#1B2A49"), frame.along(200.0, 150))
    }

    @Test
    fun ambientModeDrawsTheDimFaces() {
        // Ambient mode is switched on before the frame is drawn, so this is the dim digital face.
        val digital = engine().apply { onAmbientModeChanged(true) }.drawFrame()
        assertEquals(Color.parseColor("#101820"), digital.getPixel(5, 5))
        assertTrue(digital.count(Color.parseColor("#707c76"), 0, 180, 454, 280) > 100)

        val analog = engine { putBoolean("watch_type_digital", false) }.apply { onAmbientModeChanged(true) }.drawFrame()
        assertEquals(Color.parseColor("#201018"), analog.getPixel(5, 5))
        // Radius 40 is short enough that only the hour hand at 95° reaches that point.
        assertEquals(Color.parseColor("#9E9E9E"), analog.along(95.0, 40))
        assertEquals(Color.parseColor("#E0E0E0"), analog.along(60.0, 150))
    }

    @Test
    fun reloadsTheFaceTheServiceReceivedAndAnswersThePhone() {
        // The listener service is created first so that it exists when the data item below
        // arrives.
        Robolectric.buildService(AnimeBGWearableListenerService::class.java).create()
        val engine = engine()
        val red = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // A solid red 128x128 PNG, so any pixel of the background it produces is exactly
        // Color.RED.
        val png = ByteArrayOutputStream().also { red.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // "size" is 2 because two index keys, "0" and "1", each name the key of an asset in the
        // same map.
        val request = PutDataMapRequest.create("/animedata").apply {
            dataMap.putBoolean("type", true)
            dataMap.putInt("size", 2)
            dataMap.putString("0", "anime_bg.png")
            dataMap.putAsset("anime_bg.png", Asset.createFromBytes(png))
            dataMap.putString("jsonString", JSON)
            dataMap.putString("1", "anime_myttf.ttf")
            dataMap.putAsset("anime_myttf.ttf", Asset.createFromBytes(app.assets.open("shortcut_font.ttf").readBytes()))
        }
        Wearable.getDataClient(app).putDataItem(request.asPutDataRequest())
        settle()
        // (5, 227) is on the left edge, away from the text, so it shows the new red background.
        assertEquals(Color.RED, engine.drawFrame().getPixel(5, 227))

        val replies = WearHub.of(app).sentMessages
        // The reply may come from another thread, so this polls up to 500 × 20 ms = 10 s before
        // the assertion below.
        for (i in 0 until 500) if (replies.none { it.path == "/reciever_from_phone" && String(it.data) == "donefalse" }) Thread.sleep(20)
        assertTrue(replies.any { it.path == "/reciever_from_phone" && String(it.data) == "donefalse" })
    }

    @Test
    fun shortcutTapStartsTheSlotsAppOnEitherBrand() {
        val engine = engine {
            putBoolean("watch_type_digital", false)
            putBoolean("toggle_button_status", true)
            putInt("tr_position", 2)
        }
        // Tapping the centre starts nothing, and nextStartedActivity returns null.
        engine.dispatchTap(227, 227)
        assertNull(shadowOf(app).nextStartedActivity)
        engine.dispatchTap(365, 89)
        // nextStartedActivity removes what it returns, so each later check sees only the activity
        // from the newest tap.
        assertEquals("com.google.android.clockwork.home.calendar.AgendaActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // With the brand changed, the same tap at (365, 89) opens a different calendar activity.
        ShadowBuild.setBrand("samsung")
        engine.dispatchTap(365, 89)
        assertEquals("com.samsung.android.app.calendar.view.daily.DailyActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun digitalTopLayoutLaunchesOnlyTheCornersItLabels() {
        val engine = engine {
            // Flips is_bottom and is_left from "true" to "false", switching the digital layout the
            // face uses.
            putString("jsonString", JSON.replace("\"is_bottom\":\"true\",\"is_left\":\"true\"", "\"is_bottom\":\"false\",\"is_left\":\"false\""))
            putBoolean("toggle_button_status", true)
            putInt("tl_position", 9)
        }
        engine.dispatchTap(365, 89)
        engine.dispatchTap(365, 365)
        // Both taps on the right side started nothing, so the queue is still empty.
        assertNull(shadowOf(app).nextStartedActivity)
        engine.dispatchTap(89, 89)
        assertEquals("com.google.android.deskclock.TimerGatewayActivity", shadowOf(app).nextStartedActivity.component!!.className)
        engine.dispatchTap(89, 365)
        assertEquals("com.google.android.gms.mdm.RingMyPhoneActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun complicationTapRunsItsTapActionOrAsksForPermission() {
        val engine = engine { putBoolean("toggle_button_complication_status", true) }
        // Newer Android versions reject a PendingIntent without a mutability flag, hence
        // FLAG_IMMUTABLE.
        val action = PendingIntent.getActivity(app, 0, Intent("test.COMPLICATION_TAP"), PendingIntent.FLAG_IMMUTABLE)
        // Complication id 1 carries a tap action and id 0 reports TYPE_NO_PERMISSION; the taps
        // below show that id 1 sits at rectRight and id 0 at rectLeft.
        engine.onComplicationDataUpdate(1, ComplicationData.Builder(ComplicationData.TYPE_SHORT_TEXT).setTapAction(action).build())
        engine.onComplicationDataUpdate(0, ComplicationData.Builder(ComplicationData.TYPE_NO_PERMISSION).build())
        engine.dispatchTap(engine.rectRight.centerX(), engine.rectRight.centerY())
        assertEquals("test.COMPLICATION_TAP", shadowOf(app).nextStartedActivity.action)
        engine.dispatchTap(engine.rectLeft.centerX(), engine.rectLeft.centerY())
        // With no permission, the tap opens the helper activity that asks for it instead of
        // running an action.
        assertEquals("android.support.wearable.complications.ComplicationHelperActivity",
            shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(shadows = [ShadowMovie::class])
    fun loadingAnimationShowsFromStartToStopMessage() {
        Robolectric.buildService(AnimeBGWearableListenerService::class.java).create()
        val engine = engine()
        // A connected GoogleApiClient is needed because the MessageApi call takes a client rather
        // than a context.
        val client = GoogleApiClient.Builder(app).addApi(Wearable.API).build().apply { connect() }
        Wearable.MessageApi.sendMessage(client, WearHub.WATCH.id, "/anime_wear_start_loading", ByteArray(0))
        settle()
        // While loading, ShadowMovie paints the movie as one solid rectangle, so the centre pixel
        // is a single exact colour.
        assertEquals(Color.parseColor("#E91E63"), engine.drawFrame().getPixel(227, 227))
        Wearable.MessageApi.sendMessage(client, WearHub.WATCH.id, "/anime_wear_stop_loading", ByteArray(0))
        settle()
        // After the stop message the left-edge pixel shows the face colour again, so the movie is
        // no longer drawn.
        assertEquals(Color.parseColor("#1B2A49"), engine.drawFrame().getPixel(2, 227))
    }
}
