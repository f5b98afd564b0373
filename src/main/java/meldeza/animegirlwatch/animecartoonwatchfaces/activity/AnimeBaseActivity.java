package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.handlers.MessageSendRunnable;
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

    /** Edits not yet sent to the watch; cleared by a successful send. */
    public boolean hasUnsavedChanges;
    /** The text the confirm popup sends to the watch. */
    public String message;
    /** Set while a click or an action runs; TaskRunnable kind 0 clears both. */
    public boolean isClickBlocked;
    public boolean isActionBlocked;
    /** Shown when the face's data item has been handed to the data layer. */
    public LoadingDialog loadingDialog;
    /** What the last wear check found; set on the main thread by the check's callbacks. */
    public boolean isWatchConnected;
    public boolean isAppInstalledOnWatch;
    /** The asset folder of the stored digital face (the one at "selected_digital_pos"). */
    public String dataDir;

    private MainBinding binding;
    private BillingPreferences prefs;
    private WearConnectionHelper wearHelper;

    public MainBinding binding() {
        if (binding == null) {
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
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataDir = digitalFaceDir(prefs().getInt("selected_digital_pos", 0));
    }

    /** The digital face folder at that position, in the picker's order (free, pro, new), or null. */
    public String digitalFaceDir(int position) {
        java.util.ArrayList<String> faces = new java.util.ArrayList<>();
        for (String folder : new String[]{"free", "pro", "new"}) {
            String[] names;
            try {
                names = getAssets().list("Digital watch/" + folder);
            } catch (IOException e) {
                names = null;
            }
            if (names != null) {
                for (String name : names) {
                    if (folder.equals("new") || !name.equals("new")) {
                        faces.add("Digital watch/" + folder + "/" + name);
                    }
                }
            }
        }
        return position >= 0 && position < faces.size() ? faces.get(position) : null;
    }

    /** Parses the JSON file at that asset path. */
    public JSONObject readJson(String path) throws IOException, JSONException {
        try (InputStream in = getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** What the preview shows for a shortcut slot index (0 to 10). */
    public String shortcutFor(int index) {
        return SHORTCUT_LABELS[index];
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager manager = getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Sends the text on "/message_path" to the first connected watch, off the main thread. */
    public void sendMessage(String text) {
        new Thread(new MessageSendRunnable(WearClients.newClient(this), text, this, 0)).start();
    }
}
