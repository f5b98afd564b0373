/*
 * Tests AnimeBGWearableListenerService under Robolectric by sending it Wearable data items and
 * messages, then checking what it left behind. The checks cover files under filesDir, values in
 * the preferences named by app_name, and local BG_CHANGE broadcasts. Before each test the service
 * is created and a receiver starts collecting those broadcasts. sendFace() puts an /animedata item
 * built from named assets, and sendMessage() sends through MessageSender. Both end with settle(),
 * which waits for WearHub to go idle and then runs the main looper, so every assertion sees the
 * service's finished work.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import kotlin.jvm.internal.Ref
import meldeza.animegirlwatch.animecartoonwatchfaces.MessageSender
import meldeza.animegirlwatch.animecartoonwatchfaces.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.wear.WearHub
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnimeBGWearableListenerServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every stored value the tests check is read from the private preferences named by the
     * app_name string.
     */
    private val prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
    /**
     * Collects every BG_CHANGE local broadcast in arrival order, for the assertions on count and
     * extras.
     */
    private val broadcasts = ArrayList<Intent>()

    @Before
    fun createService() {
        Robolectric.buildService(AnimeBGWearableListenerService::class.java).create()
        // The receiver is registered only for the package name plus .BG_CHANGE, so broadcasts with
        // any other action are not counted.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts.add(intent)
            }
        }, IntentFilter(app.packageName + ".BG_CHANGE"))
    }

    /** The phone's side: a /animedata item with the named files as assets. */
    private fun sendFace(digital: Boolean, files: Map<String, ByteArray>, more: DataMap.() -> Unit) {
        // In the item, type says digital or analog and size is the asset count. Keys 0 to size-1
        // hold the asset names in map order, and each asset sits under its own name. For the
        // digital test's map, 0 is anime_bg.png and 1 is anime_myttf.ttf, which is why preference
        // 1 is expected to be the ttf file's path.
        val request = PutDataMapRequest.create("/animedata")
        request.dataMap.apply {
            putBoolean("type", digital)
            putInt("size", files.size)
            files.keys.forEachIndexed { i, name ->
                putString("$i", name)
                putAsset(name, Asset.createFromBytes(files.getValue(name)))
            }
            // The caller's extra keys go into the same map before the request is built from it.
            more()
        }
        Wearable.getDataClient(app).putDataItem(request.asPutDataRequest())
        settle()
    }

    private fun sendMessage(message: String) {
        val client = GoogleApiClient.Builder(app).addApi(Wearable.API).build()
        // MessageSender runs on its own thread and is joined, so the send has been made before
        // settle waits. The message goes in through a Ref.ObjectRef, which is what MessageSender's
        // constructor takes.
        Thread(MessageSender(client, Ref.ObjectRef<String>().apply { element = message })).apply { start(); join() }
        settle()
    }

    private fun settle() {
        // Fails the test unless WearHub's awaitIdle reports true within 5000 ms. The main-looper
        // idle then runs what the service posted, such as its broadcasts.
        assertTrue(WearHub.of(app).awaitIdle(5000))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun digitalFaceIsSavedStoredAndAnnounced() {
        sendFace(true, mapOf("anime_bg.png" to byteArrayOf(1, 2, 3), "anime_myttf.ttf" to byteArrayOf(4, 5))) {
            putBoolean("is24Hour", false)
            putString("jsonString", "{\"x1\": \"10\"}")
            // Worked case: toggleShort_true_1_2_3_4 stores true as toggle_button_status and 1, 2,
            // 3, 4 as the tl, tr, bl and br positions. toggleCom_false_5_6 stores false and 5, 6
            // as l and r.
            putString("shortcutString", "toggleShort_true_1_2_3_4")
            putString("complicationString", "toggleCom_false_5_6")
        }
        // Digital assets land in filesDir/digital data, and analog ones in filesDir/analog data.
        val dir = File(app.filesDir, "digital data")
        assertArrayEquals(byteArrayOf(1, 2, 3), File(dir, "anime_bg.png").readBytes())
        assertArrayEquals(byteArrayOf(4, 5), File(dir, "anime_myttf.ttf").readBytes())
        assertEquals(File(dir, "anime_myttf.ttf").path, prefs.getString("1", null))
        assertTrue(prefs.getBoolean("watch_type_digital", false))
        assertFalse(prefs.getBoolean("is24Hour", true))
        assertEquals(2, prefs.getInt("size", 0))
        assertEquals("{\"x1\": \"10\"}", prefs.getString("jsonString", null))
        assertEquals(listOf(true, 1, 2, 3, 4), listOf(prefs.getBoolean("toggle_button_status", false),
            prefs.getInt("tl_position", 0), prefs.getInt("tr_position", 0), prefs.getInt("bl_position", 0), prefs.getInt("br_position", 0)))
        assertEquals(listOf(false, 5, 6), listOf(prefs.getBoolean("toggle_button_complication_status", true),
            prefs.getInt("l_position", 0), prefs.getInt("r_position", 0)))
        // One face gives exactly one BG_CHANGE broadcast, without the LOADING extra that the
        // loading messages carry.
        assertEquals(1, broadcasts.size)
        assertFalse(broadcasts[0].hasExtra("LOADING"))
    }

    @Test
    fun analogFaceIsSavedWithItsHandOffsetsAndColour() {
        // Five assets, anime_bg.png to anime_complication.png, each holding its own part name as
        // bytes, so each saved file can be matched to its content.
        val files = listOf("bg", "hour", "minute", "second", "complication").associate { "anime_$it.png" to it.toByteArray() }
        sendFace(false, files) {
            putInt("hour_offset", 11)
            putInt("minute_offset", 12)
            putInt("second_offset", 13)
            putString("complication_color", "#123456")
        }
        val dir = File(app.filesDir, "analog data")
        files.keys.forEachIndexed { i, name ->
            assertArrayEquals(files.getValue(name), File(dir, name).readBytes())
            assertEquals(File(dir, name).path, prefs.getString("$i", null))
        }
        assertFalse(prefs.getBoolean("watch_type_digital", true))
        // Worked case: size is 5, and the three offsets 11, 12 and 13 are stored under share_
        // keys.
        assertEquals(listOf(5, 11, 12, 13), listOf("size", "share_hour_offset", "share_minute_offset", "share_second_offset").map { prefs.getInt(it, 0) })
        assertEquals("#123456", prefs.getString("share_complicaion_color", null))
        assertEquals(1, broadcasts.size)
    }

    @Test
    fun assetNamedOutsideItsFolderIsRefused() {
        // The bad name is asset 1. The checks show it is neither written above filesDir nor stored
        // as preference 1, while asset 0 is still saved, so assets are refused one by one.
        sendFace(true, mapOf("anime_bg.png" to byteArrayOf(1), "../x.png" to byteArrayOf(2))) {}
        assertFalse(File(app.filesDir, "x.png").exists())
        assertNull(prefs.getString("1", null))
        assertTrue(File(app.filesDir, "digital data/anime_bg.png").exists())
    }

    @Test
    fun shortcutAndComplicationMessagesStorePositions() {
        // Messages are parsed like the face strings: toggleShort_true_5_6_7_8 gives tl 5, tr 6, bl
        // 7 and br 8, and toggleCom_true_3_4 gives l 3 and r 4.
        sendMessage("toggleShort_true_5_6_7_8")
        sendMessage("toggleCom_true_3_4")
        assertEquals(listOf(5, 6, 7, 8, 3, 4), listOf("tl_position", "tr_position", "bl_position", "br_position", "l_position", "r_position").map { prefs.getInt(it, 0) })
        assertTrue(prefs.getBoolean("toggle_button_status", false))
        assertTrue(prefs.getBoolean("toggle_button_complication_status", false))
        assertTrue(prefs.getBoolean("only_shortcut", false))
        // Each message makes one broadcast, and both carry from set to complication.
        assertEquals(listOf("complication", "complication"), broadcasts.map { it.getStringExtra("from") })
    }

    @Test
    fun loadingMessagesStartAndStopTheAnimation() {
        // The client is connected before MessageApi sends. Both paths go to WearHub.WATCH's node
        // id, and one settle covers both.
        val client = GoogleApiClient.Builder(app).addApi(Wearable.API).build().apply { connect() }
        for (path in listOf("/anime_wear_start_loading", "/anime_wear_stop_loading")) {
            Wearable.MessageApi.sendMessage(client, WearHub.WATCH.id, path, ByteArray(0))
        }
        settle()
        // Worked case: the start message broadcasts LOADING true alone, and the stop message
        // broadcasts LOADING true together with STOPLOADING true.
        assertEquals(listOf(true, true), broadcasts.map { it.getBooleanExtra("LOADING", false) })
        assertEquals(listOf(false, true), broadcasts.map { it.getBooleanExtra("STOPLOADING", false) })
    }
}
