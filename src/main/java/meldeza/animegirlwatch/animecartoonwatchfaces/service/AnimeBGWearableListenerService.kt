/*
 * Receives data items and messages from the paired device over the Wearable data layer, saves
 * image assets as files under the app's files directory, and records watch face settings in shared
 * preferences. onCreate must run first, because it creates the editor that every other method
 * writes through. onDataChanged keeps changed items on "/animedata", reads their settings, calls
 * loadByteArrayFromAsset once per indexed asset, then broadcasts a local ".BG_CHANGE" intent. If
 * the MeldeZa service is not found among running services, it also messages the first connected
 * node. onMessageReceived updates shortcut or complication positions or loading flags and
 * broadcasts the same intent.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import meldeza.animegirlwatch.animecartoonwatchfaces.MeldeZa
import meldeza.animegirlwatch.animecartoonwatchfaces.R

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.zabv
import com.google.android.gms.common.data.DataBufferIterator
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.NodeApi
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.google.android.gms.wearable.internal.zzcm
import com.google.android.gms.wearable.internal.zzda
import com.google.android.gms.wearable.internal.zzdb
import wearrequests.SendMessageRequest
import com.google.android.gms.wearable.internal.zzfx
import com.google.android.gms.wearable.internal.zzga

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import org.apache.commons.io.FileUtils
import util.LogUtil.log
import util.LogUtil.toast

class AnimeBGWearableListenerService : WearableListenerService() {
    /**
     * Highest "time" value seen by this service instance, starting at 0; it is saved as
     * "time_stamp" after each data batch.
     */
    var latestTimestamp: Long = 0
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var editor: SharedPreferences.Editor
    /**
     * Message paths that onMessageReceived compares against to send loading-state broadcasts.
     */
    val START_LOADING_PATH = "/anime_wear_start_loading"
    val STOP_LOADING_PATH = "/anime_wear_stop_loading"
    /**
     * Overwritten by each analog data item, with "#eec869" when the key is absent, and persisted
     * after the batch.
     */
    var colorcomplication = "#FFBDBE"


    /**
     * Reads the whole asset into memory, writes it as fileName under "digital data" or "analog
     * data" in filesDir, then stores the file path in preferences under the key index. It blocks
     * on the asset task and throws if called on the main thread.
     */
    fun loadByteArrayFromAsset(
        asset: Asset?,
        fileName: String,
        index: Int,
        isDigital: Boolean
    ) {

        // A null asset logs and throws IllegalArgumentException, which leaves onDataChanged, so
        // later assets and the preference writes after its loop are not reached.
        requireNotNull(asset) {
            log(this, "common", "loadByteArrayFromAsset - asset null")
            "Asset must be non-null"
        }
        val apiClient: zabv =
            zzdb(this@AnimeBGWearableListenerService, GoogleApi.Settings.DEFAULT_SETTINGS).zai
        // The asset's zzd must be set and its zzc must be null, otherwise
        // IllegalArgumentException("invalid asset") is thrown before any request is made.
        Preconditions.checkArgument(
            asset.zzd != null,
            "invalid asset"
        )
        Preconditions.checkArgument(
            asset.zzc == null,
            "invalid asset"
        )
        // The request built from the asset is enqueued through apiClient, and PendingResultUtil
        // turns its pending result into a Task whose value zzda builds from that result.
        val result = zzcm(apiClient, asset)
        apiClient.zaa.zad(
            0,
            result
        )
        val getFdForAssetResponseTask = PendingResultUtil.toTask(
            result
        ) { status ->
            zzda(
                status
            )
        }
        val responseTask: DataClient.GetFdForAssetResponse

        // Block until the asset's file descriptor is available
        Preconditions.checkNotMainThread("Must not be called on the main application thread")
        Preconditions.checkNotNull(getFdForAssetResponseTask, "Task must not be null")
        // Tasks.await blocks until the task finishes and throws ExecutionException if it failed.
        responseTask = Tasks.await(getFdForAssetResponseTask)
        val inputStream =responseTask.inputStream
        val buffer = ByteArrayOutputStream()
        val data = ByteArray(4096)
        var nRead: Int
        // Copies in 4096-byte chunks until read returns -1, so the full asset is held in memory
        // before writing.
        while (inputStream.read(data).also { nRead = it } != -1) {
            buffer.write(data, 0, nRead)
        }
        inputStream.close()

        // Example: fileName "bg_0.png" with isDigital true gives filesDir + "/digital
        // data/bg_0.png".
        val directoryPath: String
        if (isDigital) {
            directoryPath = this.filesDir.absolutePath + "/digital data/" + fileName
        } else {
            directoryPath = this.filesDir.absolutePath + "/analog data/" + fileName
        }
        val file = File(directoryPath)
        val baseDir = File(this.filesDir, if (isDigital) "digital data" else "analog data")
        // Names such as "../x" resolve outside baseDir and are rejected; nothing is written and no
        // path is stored.
        if (!isInsideDirectory(baseDir, file)) {
            log(this, "common", "loadByteArrayFromAsset - invalid file name :: $fileName")
            return
        }
        val byteArray: ByteArray = buffer.toByteArray()
        val size: Int = byteArray.size
        var os: FileOutputStream? = null
        try {
            // FileUtils.openOutputStream creates missing parent directories and overwrites an
            // existing file.
            os = FileUtils.openOutputStream(file)
            os.write(byteArray, 0, size)
            os.close()
        } finally {
            // Closes again if the write threw; an IOException from this close is swallowed so the
            // original exception propagates.
            if (os != null) {
                try {
                    os.close()
                } catch (ignore: IOException) {
                }

            }
        }
        log(this, "common","AnimeBGWearableListenerService - loadByteArrayFromAsset - saved :: $fileName"
        )
        // Remember the saved file's path under the asset's index
        editor.putString(index.toString(), directoryPath).apply()

    }

    /**
     * Canonical paths resolve ".." and symlinks. Appending the separator stops "/files/digital
     * data2/x" from matching base "/files/digital data", and a file equal to base returns false.
     */
    private fun isInsideDirectory(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    /**
     * Preferences are stored in a private file named after the app_name string.
     */
    override fun onCreate() {
        super.onCreate()
        // Retrieve an instance of the SharedPreferences object.
        val sharedPreferences: SharedPreferences =
            getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
        editor = sharedPreferences.edit()

        log(this, "common","AnimeBGWearableListenerService - onCreate")
    }

    /**
     * Collects matching events first, then applies each in order. Values from the last event are
     * what get saved, and everything after the loop runs even when no event matched.
     */
    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        var events = ArrayList<DataEvent>()
        var iter_event = DataBufferIterator(dataEventBuffer)
        while (iter_event.hasNext()) {
            val event = iter_event.next()
            // Type 1 is DataEvent.TYPE_CHANGED, so deletions and other paths are skipped.
            if (event.type == 1 && event.dataItem.uri.path == "/animedata") {
                events.add(event)
            }
        }

        // With no matching events these defaults are saved: digital false, is24Hour true, size 0,
        // offsets 0.
        var type = false
        var is24Hours = true
        var jsonString: String = ""
        var size1 = 0
        var complic_hour = 0
        var complic_min = 0
        var complic_sec = 0

        events.forEach { event ->
            val dataItem: DataItem? = event.dataItem
            requireNotNull(dataItem) { "dataItem must not be null" }
            var item  = DataMapItem(dataItem)
            // A missing key or a value of the wrong type yields false, so per item is24Hour
            // defaults to false although the initial value is true.
            type = try {
                item.zzb.zza.get("type") as Boolean? ?: false
            } catch (e: ClassCastException) {
                false
            }
            is24Hours = try {
                item.zzb.zza.get("is24Hour") as Boolean? ?: false
            } catch (e: ClassCastException) {
                false
            }
            jsonString = item.zzb.getString("jsonString", "")
            // Format "toggleShort_<bool>_<tl>_<tr>_<bl>_<br>". For example,
            // "toggleShort_true_1_2_3_4" stores status true and positions 1, 2, 3, 4. A missing
            // key gives "", which splits to [""] and matches neither prefix.
            var shortcutString = item.zzb.getString(
                "shortcutString",
                ""
            ).split("_")
            var complicationString = item.zzb.getString(
                "complicationString",
                ""
            ).split("_")

            complicationString.toString()
            shortcutString.toString()
            if (shortcutString[0] == "toggleShort") {
                editor.putBoolean("toggle_button_status", shortcutString[1].toBoolean())
                    .apply()
                editor.putInt("tl_position", shortcutString[2].toInt()).apply()
                editor.putInt("tr_position", shortcutString[3].toInt()).apply()
                editor.putInt("bl_position", shortcutString[4].toInt()).apply()
                editor.putInt("br_position", shortcutString[5].toInt()).apply()

            }

            // Example: "toggleCom_false_2_5" stores status false, l_position 2 and r_position 5.
            // Non-numeric parts make toInt throw NumberFormatException.
            if (complicationString[0] == "toggleCom") {
                editor.putBoolean(
                    "toggle_button_complication_status",
                    complicationString[1].toBoolean()
                ).apply()
                editor.putInt("l_position", complicationString[2].toInt()).apply()
                editor.putInt("r_position", complicationString[3].toInt()).apply()
            }



            log(this, "common","jsonString  :: $jsonString")
            // Digital items hold keys "0" to "size-1", each naming an asset key that is also used
            // as the file name. A missing "size" reads as 0 and the loop is skipped.
            if (type) {
                size1 = item.zzb.getInt("size")
                log(this, "common","size  :: $size1")
                for (i in 0..size1 - 1) {
                    log(this, "common","i  :: $i")
                    val assetKey = item.zzb.getString("$i")
                    log(this, "common","assetKey  :: $assetKey")
                    val asset = try {
                        // If the numbered key is missing, assetKey is null and !! throws
                        // NullPointerException.
                        item.zzb.zza.get(assetKey!!) as Asset?
                    } catch (e: ClassCastException) {
                        null
                    }
                    loadByteArrayFromAsset(asset, "$assetKey", i, type)
                }

            } else {
                // Analog items also carry the hour, minute and second offsets and the complication
                // colour.
                size1 = item.zzb.getInt("size")
                log(this, "common","size  :: $size1")
                complic_hour = item.zzb.getInt("hour_offset")
                complic_min = item.zzb.getInt("minute_offset")
                complic_sec = item.zzb.getInt("second_offset")
                colorcomplication =
                    item.zzb.getString("complication_color", "#eec869")
                for (i in 0..size1 - 1) {
                    log(this, "common","i  :: $i")
                    val assetKey = item.zzb.getString("$i")

                      log(this, "common","assetKey  :: $assetKey")
                      val asset = try {
                          item.zzb.zza.get(assetKey!!) as Asset?
                      } catch (e: ClassCastException) {
                          null
                      }

                    loadByteArrayFromAsset(asset, "$assetKey", i, type)
                }


            }
            // A missing or non-Long "time" counts as 0, which still passes the >= check while
            // latestTimestamp is 0.
            val timestamp = try {
                item.zzb.zza.get("time") as Long? ?: 0L
            } catch (e: ClassCastException) {
                0L
            }
            // Equal timestamps are accepted too, so an item with the same time still updates and
            // logs.
            if (timestamp >= latestTimestamp) {
                latestTimestamp = timestamp
                log(this, "common","AnimeBGWearableListenerService - onDataChanged - timestamp :: $timestamp")
            }
        }
        //store value when background image set.

        editor.putBoolean("watch_type_digital", type).apply()
        editor.putBoolean("is24Hour", is24Hours).apply()


        // Both branches store size. Only digital stores jsonString, and only analog stores the
        // offsets and colour.
        if (type){
            editor.putInt("size", size1).apply()
            editor.putString("jsonString", jsonString).apply()}
        else{
            editor.putInt("size", size1).apply()
            editor.putInt("share_hour_offset", complic_hour).apply()
            editor.putInt("share_minute_offset", complic_min).apply()
            editor.putInt("share_second_offset", complic_sec).apply()
            editor.putString("share_complicaion_color", colorcomplication).apply()}

        editor.putLong("time_stamp", latestTimestamp).apply()

        var isServiceRunning = false
        // false marks a full data update; onMessageReceived sets it true for shortcut-only
        // changes.
        editor.putBoolean("only_shortcut",false).apply()
        // The action is the package name plus ".BG_CHANGE" and is delivered only inside this app
        // through LocalBroadcastManager.
        val intent = Intent(packageName + ".BG_CHANGE")
        (LocalBroadcastManager.getInstance(this)).sendBroadcast(intent)
        log(this, "common","AnimeBGWearableListenerService - onDataChanged")

        // Check whether the watch face service is running; if not, tell the phone
        val watchFaceService = ComponentName(this, MeldeZa::class.java)
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE lists every entry. Newer Android versions return only this app's own
        // services, which still includes MeldeZa.
        val runningServices: List<ActivityManager.RunningServiceInfo> = activityManager.getRunningServices(
            Int.MAX_VALUE
        )
        // ComponentName equality compares both package and class name.
        for (service in runningServices) {
            if (service.service.equals(watchFaceService)) {
                isServiceRunning = true
                break
            }
        }
        log(this, "common","AnimeBGWearableListenerService - active service $isServiceRunning")
        if (!isServiceRunning) {
            // blockingConnect and await block, so connecting and messaging run on a new thread
            // while the client is built here.
            val googleClient = GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build()
            Thread {
                val unit = TimeUnit.MILLISECONDS
                googleClient.blockingConnect()
                // The result is cast to NodeApi.GetConnectedNodesResult, and only the first node
                // in the list is messaged.
                val result = googleClient.enqueue(zzga(googleClient)).await() as NodeApi.GetConnectedNodesResult
                val nodes = result.nodes
                if (!nodes.isEmpty()) {
                    val id = nodes[0].id
                    val bytes = "info dialog".toByteArray(Charsets.UTF_8)
                    // Sends "info dialog" as UTF-8 bytes on "/reciever_from_phone"; the outcome is
                    // only logged.
                    if ((googleClient.enqueue(SendMessageRequest(googleClient, id, "/reciever_from_phone", bytes)).await() as MessageApi.SendMessageResult)
                            .status.isSuccess
                    ) {
                        log(this, "common",
                            "getRunningServices received Message: {info dialog} sent to: " + nodes[0].displayName)
                    } else {
                        log(this, "common", "getRunningServices received ERROR: failed to send Message:")
                    }
                } else {
                    toast(this, "Wear OS Watch not connected")
                }
                // Disconnects after either branch, so the client does not outlive this thread.
                googleClient.disconnect()
            }.start()
        }
    }

    /**
     * zzb is compared against the path constants, and zzc is decoded as the UTF-8 payload.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        log(this, "common","AnimeBGWearableListenerService - onMessageReceived - Message path received on watch is " + (messageEvent as zzfx).zzb)
        if ((messageEvent as zzfx).zzb == "/message_path") {
            val message = String(messageEvent.zzc, Charsets.UTF_8)
            log(this, "common","AnimeBGWearableListenerService - onMessageReceived - message $message")
            // Uses the same underscore format as onDataChanged but also sets only_shortcut true,
            // so receivers can tell a shortcut-only change from a full update.
            val shortcutString: List<String> = message.split("_")
            if (shortcutString[0] == "toggleShort") {
                editor.putBoolean(
                    "only_shortcut", true
                ).apply()
                editor.putBoolean(
                    "toggle_button_status",
                    shortcutString[1].toBoolean()
                ).apply()
                editor.putInt("tl_position", shortcutString[2].toInt()).apply()
                editor.putInt("tr_position", shortcutString[3].toInt()).apply()
                editor.putInt("bl_position", shortcutString[4].toInt()).apply()
                editor.putInt("br_position", shortcutString[5].toInt()).apply()

            }

            if (shortcutString[0] == "toggleCom") {
                editor.putBoolean("only_shortcut", true).apply()
                editor.putBoolean(
                    "toggle_button_complication_status",
                    shortcutString[1].toBoolean()
                ).apply()
                editor.putInt("l_position", shortcutString[2].toInt()).apply()
                editor.putInt("r_position", shortcutString[3].toInt()).apply()
                val leftPosition = shortcutString[2]
                val rightPosition = shortcutString[3]
            }
            // Sent for every "/message_path" message, even when neither prefix matched, with extra
            // from=complication.
            val intent = Intent(packageName + ".BG_CHANGE").apply {
                putExtra("from", "complication")
            }
            (LocalBroadcastManager.getInstance(this)).sendBroadcast(intent)

        } else if ((messageEvent as zzfx).zzb == START_LOADING_PATH) {

            // Start sends LOADING true and STOPLOADING false; stop sends both as true.
            val intent = Intent(packageName + ".BG_CHANGE").apply {
                putExtra("STOPLOADING", false)
                putExtra("LOADING", true)
            }
            (LocalBroadcastManager.getInstance(this)).sendBroadcast(intent)
        } else if ((messageEvent as zzfx).zzb == STOP_LOADING_PATH) {

            val intent = Intent(packageName + ".BG_CHANGE").apply {
                putExtra("LOADING", true)
                putExtra("STOPLOADING", true)
            }
            (LocalBroadcastManager.getInstance(this)).sendBroadcast(intent)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
