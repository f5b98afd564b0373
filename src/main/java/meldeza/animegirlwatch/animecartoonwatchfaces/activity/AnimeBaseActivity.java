/*
 * Base activity that gives its screens one shared view binding, the stored settings and a wear
 * helper, each built on first use. faceDir rebuilds the picker's ordered list of asset folders, so
 * a stored position can be mapped back to a folder. applyWatchFace reads the stored choices, packs
 * the face's JSON, settings strings and every file in its folder into one data item and hands it
 * to the Wearable data layer. sendMessage carries plain text to the watch on a separate thread.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import app.handlers.MessageSendRunnable;
import app.handlers.ProgressDialogListener;
import databinding.MainBinding;
import dialogs.LoadingDialog;
import helpers.BillingPreferences;
import wear.WearConnectionHelper;

/**
 * Base of the picker, shortcut and complication screens: one binding holding the views of all three, the
 * stored settings, the wear helper, and what is sent to the watch.
 */
public class AnimeBaseActivity extends AppCompatActivity {
    /** Shortcut labels by slot index, as the watch draws them; 0 is "None" and shows nothing. */
    public static final String[] SHORTCUT_LABELS = {"", "ALARM", "CALENDAR", "FIND.PHONE", "FLASH", "G.MAPS",
            "G.PLAY", "SETTINGS", "STOPWATCH", "TIMER", "TRANSLATE"};

    /** Edits not yet sent to the watch; cleared by a successful send (on the sending thread). */
    public volatile boolean hasUnsavedChanges;
    /** The text the confirm popup sends to the watch. */
    public String message;
    /** Debounce flags of a click and an action; TaskRunnable kind 0 clears both. */
    public boolean isClickBlocked;
    public boolean isActionBlocked;
    /** Shown when the face's data item has been handed to the data layer. */
    public LoadingDialog loadingDialog;
    /** What the last wear check found; set on the main thread by the check's callbacks. */
    public boolean isWatchConnected;
    public boolean isAppInstalledOnWatch;
    /** The asset folder of the stored digital face (the one at "selected_digital_pos"). */
    public String dataDir;

    /**
     * The three fields are built lazily by binding(), prefs() and wearHelper(), so they are null
     * until first use; access them through those methods.
     */
    private MainBinding binding;
    private BillingPreferences prefs;
    private WearConnectionHelper wearHelper;

    public MainBinding binding() {
        if (binding == null) {
            // Only one view tree is inflated per activity; later calls return the same views, so
            // every handler that holds the activity works on them.
            binding = MainBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    public BillingPreferences prefs() {
        if (prefs == null) {
            prefs = new BillingPreferences(this);
        }
        return prefs;
    }

    /** The wear helper; built on first use, which is on the main thread (its Handler binds there). */
    public WearConnectionHelper wearHelper() {
        if (wearHelper == null) {
            wearHelper = new WearConnectionHelper(this);
        }
        return wearHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the stored digital position even when an analog face is selected; with nothing
        // stored, position 0 gives the first face in order, or null when there are no faces.
        dataDir = faceDir(true, prefs().getInt("selected_digital_pos", 0));
    }

    /**
     * The face folder at that position in the picker's order (free, pro, new; in the digital free and pro
     * folders an entry named "new" is skipped), or null past the end.
     */
    public String faceDir(boolean digital, int position) {
        String root = digital ? "Digital watch" : "Analog watch";
        ArrayList<String> faces = new ArrayList<>();
        // Positions count across the folders in this order, so stored positions depend on the
        // folder order and on the asset listing.
        for (String folder : new String[]{"free", "pro", "new"}) {
            String[] names;
            try {
                names = getAssets().list(root + "/" + folder);
            } catch (IOException e) {
                // A folder that cannot be listed adds nothing, and the positions of the following
                // folders shift down.
                names = null;
            }
            if (names != null) {
                for (String name : names) {
                    // For example, digital free [a, new, b], pro [c] and new [d] give free/a,
                    // free/b, pro/c, new/d, so position 2 is "Digital watch/pro/c"; in the analog
                    // root, "new" entries are kept.
                    if (!digital || folder.equals("new") || !name.equals("new")) {
                        faces.add(root + "/" + folder + "/" + name);
                    }
                }
            }
        }
        // A negative position or one past the end gives null, not an exception.
        return position >= 0 && position < faces.size() ? faces.get(position) : null;
    }

    /** The bytes of the asset at that path. */
    public byte[] readAsset(String path) throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; each chunk holds up
            // to 4096 bytes, so a 10000-byte file takes at least three reads.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Parses the JSON file at that asset path. */
    public JSONObject readJson(String path) throws IOException, JSONException {
        // The bytes are decoded as UTF-8; text that is not a JSON object throws JSONException.
        return new JSONObject(new String(readAsset(path), StandardCharsets.UTF_8));
    }

    /** What the preview shows for a shortcut slot index (0 to 10). */
    public String shortcutFor(int index) {
        // An index outside 0 to 10 throws ArrayIndexOutOfBoundsException.
        return SHORTCUT_LABELS[index];
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager manager = getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // False on devices with no Bluetooth service or adapter, as well as when Bluetooth is
        // switched off.
        return adapter != null && adapter.isEnabled();
    }

    /** A client of the wearable data layer for one send. */
    public GoogleApiClient newWearClient() {
        // The client is built but not connected here; each call returns a new one.
        return new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
    }

    /** Sends the text on "/message_path" to the first connected watch, off the main thread. */
    public void sendMessage(String text) {
        // Each call starts a new thread with a new client, so concurrent sends share nothing.
        new Thread(new MessageSendRunnable(newWearClient(), text, this, 0)).start();
    }

    /**
     * Sends the stored face (type, position, time format) with its shortcut and complication settings to the
     * watch as the data item "/animedata", each file of the face's folder as an asset. Once the data layer
     * has it, the loading dialog shows and the face counts as the last applied one.
     */
    public void applyWatchFace() {
        // With nothing stored, the face counts as digital (true).
        boolean digital = prefs().getBoolean("watch_type_digital", true);
        // The position key follows the type, so digital and analog keep separate selections.
        int position = prefs().getInt(digital ? "selected_digital_pos" : "selected_analog_pos", 0);
        String face = faceDir(digital, position);
        // The data layer keeps one item per path, so each apply replaces the previous "/animedata"
        // item.
        PutDataMapRequest request = PutDataMapRequest.create("/animedata");
        DataMap map = request.getDataMap();
        try {
            map.putBoolean("type", digital);
            map.putBoolean("is24Hour", prefs().getBoolean("is24Hour", true));
            // Only digital faces send their anime_data.json; analog faces send an empty string.
            map.putString("jsonString", digital ? readJson(face + "/anime_data.json").toString() : "");
            // With nothing stored, this gives "toggleShort_false_1_2_3_4": the switch state, then
            // the slot indices top-left, top-right, bottom-left, bottom-right.
            map.putString("shortcutString", "toggleShort_" + prefs().getBoolean("toggle_button_status", false)
                    + "_" + prefs().getInt("TOP_LEFT", 1) + "_" + prefs().getInt("TOP_RIGHT", 2)
                    + "_" + prefs().getInt("BOTTOM_LEFT", 3) + "_" + prefs().getInt("BOTTOM_RIGHT", 4));
            // With nothing stored, this gives "toggleCom_false_1_2".
            map.putString("complicationString", "toggleCom_" + prefs().getBoolean("toggle_button_complication_status", false)
                    + "_" + prefs().getInt("LEFT", 1) + "_" + prefs().getInt("RIGHT", 2));
            // The watch gets the file count as "size" and file i's name under the key
            // String.valueOf(i); for example, files a and b give size 2, "0"="a", "1"="b", with
            // assets stored as "a" and "b".
            String[] files = getAssets().list(face);
            map.putInt("size", files.length);
            for (int i = 0; i < files.length; i++) {
                map.putString(String.valueOf(i), files[i]);
                map.putAsset(files[i], Asset.createFromBytes(readAsset(face + "/" + files[i])));
            }
        } catch (IOException | JSONException e) {
            // Any read or parse failure ends the call with an unchecked exception before a request
            // is sent or a dialog is built.
            throw new IllegalStateException("Cannot read the face " + face, e);
        }
        // These keys are added only for analog faces; digital items do not contain them.
        if (!digital) {
            // The analog faces carry no hand offsets or colour of their own: the watch's defaults.
            map.putInt("hour_offset", 0);
            map.putInt("minute_offset", 0);
            map.putInt("second_offset", 0);
            map.putString("complication_color", "#eec869");
        }
        // The timestamp makes each request differ from the last one, so applying the same face
        // again still yields a changed data item.
        map.putLong("time", System.currentTimeMillis());
        // A new dialog is created for every apply, before the request, so ProgressDialogListener
        // finds it ready when the task completes.
        loadingDialog = new LoadingDialog(this);
        Wearable.getDataClient(this).putDataItem(request.asPutDataRequest())
                .addOnCompleteListener(new ProgressDialogListener(this))
                .addOnSuccessListener(item -> {
                    // Runs only on success, and copies the stored positions as they are when the
                    // callback runs; the type comes from the value captured when the send started.
                    prefs().putInt("selected_digital_last_pos", prefs().getInt("selected_digital_pos", 0));
                    prefs().putInt("selected_analog_last_pos", prefs().getInt("selected_analog_pos", 0));
                    prefs().putBoolean("watch_type_digital_last", digital);
                });
    }
}
