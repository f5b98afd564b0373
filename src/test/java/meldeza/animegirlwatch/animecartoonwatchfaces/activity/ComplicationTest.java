/*
 * Robolectric tests of the complication screen's save flow, from tap to what the watch face draws.
 * open() reaches the screen through the picker, and pay() makes the session subscribed by going
 * through the subscribe screen. save() taps save, waits for the wear lookups and runs the delayed
 * step. The listener service and engine from watchFace() then receive the result through WearHub,
 * and the tests compare the copied files, the watch-side preferences and the drawn pixels.
 * Bluetooth is switched on before each test, and the purchase flag is reset after each test
 * because StandInStore keeps it between tests.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import billing.StandInStore;
import meldeza.animegirlwatch.animecartoonwatchfaces.MeldeZa;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.service.AnimeBGWearableListenerService;
import standin.wear.WearHub;

/** P5: the complication screen applies a face or its complications to the watch. */
@RunWith(RobolectricTestRunner.class)
public class ComplicationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preferences the watch face and listener service read, used here to check what reached
     * the watch side.
     */
    private final SharedPreferences watch = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    private final WearHub hub = WearHub.of(app);

    @Before
    public void bluetoothOn() {
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    }

    @After
    public void unpaid() {
        // setPurchased is static, so a purchase made by one test would otherwise stay in place for
        // the next.
        StandInStore.setPurchased(false);
    }

    /** The complication screen as the picker's action button opens it. */
    private static AnimeComplicationActivity open() {
        AnimeSelectWatchBGActivity picker = Robolectric.buildActivity(AnimeSelectWatchBGActivity.class).setup().get();
        picker.binding().actionButton.performClick();
        // The action button starts the complication screen, and its intent is used as is, so the
        // screen gets the extras the picker sets.
        return Robolectric.buildActivity(AnimeComplicationActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
    }

    /** An unpaid save opens the subscribe screen; the user buys there (restore, as the store now says owned). */
    private static void pay(AnimeComplicationActivity screen) throws InterruptedException {
        screen.binding().saveButton.performClick();
        Intent subscribe = shadowOf(screen).getNextStartedActivity();
        // Saving while unpaid must open the subscribe screen instead of applying anything.
        assertEquals(AnimeSubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
        // The purchase is marked before restore is tapped, so the store reports it as owned when
        // asked.
        StandInStore.setPurchased(true);
        Robolectric.buildActivity(AnimeSubscribeActivity.class, subscribe).setup().get().binding.restore.performClick();
        // Waits until the restore result has been written to the phone-side preferences as
        // subscribed.
        SubscribeTest.waitFor(() -> SubscribeTest.prefs().isSubscribed());
    }

    /** Taps save, lets the wear check answer, then runs the task posted 500 ms later. */
    private static void save(AnimeComplicationActivity screen) throws InterruptedException {
        // Clearing both node lists means a lookup answer left over from an earlier save cannot end
        // the wait below at once.
        screen.wearHelper().setConnectedNodes(null);
        screen.wearHelper().setNodesWithApp(null);
        // The loop below runs only while this is true; it turns false when no watch was found.
        screen.isWatchConnected = true;
        screen.binding().saveButton.performClick();
        // Done when no watch was found, or when both lookups of a found watch have answered.
        for (int i = 0; i < 2000 && screen.isWatchConnected && (screen.wearHelper().getConnectedNodes() == null || screen.wearHelper().getNodesWithApp() == null); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the lookups answer, advancing the clock 500 ms runs the step the screen posts with
        // that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void settle() throws InterruptedException {
        assertTrue(hub.awaitIdle(5000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MeldeZa.Engine watchFace() {
        // The listener service is created before the face, so data sent after a save reaches it.
        Robolectric.buildService(AnimeBGWearableListenerService.class).create();
        MeldeZa.Engine face = (MeldeZa.Engine) Robolectric.buildService(MeldeZa.class).create().get().onCreateEngine();
        face.attachSurface(454, 454, true);
        return face;
    }

    private int assetPixel(String path) throws IOException {
        // The centre pixel of an asset image, used as the colour the drawn face is expected to
        // show.
        Bitmap bitmap = BitmapFactory.decodeStream(app.getAssets().open(path));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int count(Bitmap frame, int color) {
        int n = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                n += frame.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private static boolean dialogShows(String text) {
        // The latest dialog must be showing and contain the text; an earlier dialog that was
        // closed does not count.
        return ShadowDialog.getLatestDialog().isShowing() && SubscribeTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savingAnotherDigitalFaceDrawsItOnTheWatch() throws Exception {
        MeldeZa.Engine face = watchFace();
        // Phone-side position 1 selects the folder digital2, as the asserts below expect.
        SubscribeTest.prefs().putInt("selected_digital_pos", 1);
        AnimeComplicationActivity screen = open();
        pay(screen);

        save(screen);
        settle();

        String folder = "Digital watch/free/digital2";
        assertTrue(screen.loadingDialog.dialog.isShowing());
        // Each file is copied byte for byte from the asset folder into "digital data" under the
        // app's files directory.
        for (String name : new String[]{"anime_data.json", "anime_myttf.ttf", "bg.png"}) {
            File saved = new File(app.getFilesDir(), "digital data/" + name);
            assertArrayEquals(screen.readAsset(folder + "/" + name), Files.readAllBytes(saved.toPath()));
        }
        // Index key "2" holds bg.png's saved path, and size is 3 for the three files.
        assertEquals(new File(app.getFilesDir(), "digital data/bg.png").getPath(), watch.getString("2", null));
        assertEquals(3, watch.getInt("size", 0));
        assertTrue(watch.getBoolean("watch_type_digital", false));
        assertEquals(screen.readJson(folder + "/anime_data.json").toString(), watch.getString("jsonString", null));
        // A digital save turns complications off and stores the positions 1 and 2.
        assertEquals(Arrays.asList(false, 1, 2), Arrays.asList(watch.getBoolean("toggle_button_complication_status", true),
                watch.getInt("l_position", 0), watch.getInt("r_position", 0)));
        Bitmap frame = face.drawFrame();
        // The left-edge pixel matches the centre pixel of the saved background asset.
        assertEquals(assetPixel(folder + "/bg.png"), frame.getPixel(2, 227));
        assertTrue(count(frame, Color.WHITE) > 300);
        // The applied position is remembered, which is what makes the second save below answer
        // "Already Applied".
        assertEquals(1, SubscribeTest.prefs().getInt("selected_digital_last_pos", 0));

        save(screen);
        assertEquals("Already Applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchingToAnAnalogFaceDrawsItsBackgroundAndHandsOnTheWatch() throws Exception {
        MeldeZa.Engine face = watchFace();
        // With the phone-side type set to analog, the default face is analog1.
        SubscribeTest.prefs().putBoolean("watch_type_digital", false);
        AnimeComplicationActivity screen = open();
        pay(screen);

        save(screen);
        settle();

        String folder = "Analog watch/free/analog1";
        String[] files = {"bg.png", "complication.png", "hour.png", "minute.png", "second.png"};
        for (int i = 0; i < files.length; i++) {
            File saved = new File(app.getFilesDir(), "analog data/" + files[i]);
            assertArrayEquals(screen.readAsset(folder + "/" + files[i]), Files.readAllBytes(saved.toPath()));
            // Index key i holds the path of file i, in the array's order.
            assertEquals(saved.getPath(), watch.getString(String.valueOf(i), null));
        }
        assertFalse(watch.getBoolean("watch_type_digital", true));
        assertEquals("#eec869", watch.getString("share_complicaion_color", null));
        Bitmap frame = face.drawFrame();
        assertEquals(assetPixel(folder + "/bg.png"), frame.getPixel(2, 227));
        assertTrue(count(frame, assetPixel(folder + "/minute.png")) > 300);
        assertTrue(count(frame, assetPixel(folder + "/hour.png")) > 300);
        // After the save, the last applied type recorded on the phone side is analog.
        assertFalse(SubscribeTest.prefs().getBoolean("watch_type_digital_last", true));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dropdownsAndSwitchShowOnThePreviewAndMarkChanges() {
        // Built directly, without the picker, because only the preview and the controls are
        // checked.
        AnimeComplicationActivity screen = Robolectric.buildActivity(AnimeComplicationActivity.class).setup().get();
        Bitmap hidden = preview(screen);
        assertEquals(View.VISIBLE, screen.binding().complicationOptionsLayout.getVisibility());
        assertFalse(screen.hasUnsavedChanges);

        screen.binding().complicationToggle.setChecked(true);
        assertTrue(screen.hasUnsavedChanges);
        // Checking the toggle marks the screen as changed and hides complicationOptionsLayout.
        assertEquals(View.GONE, screen.binding().complicationOptionsLayout.getVisibility());
        assertEquals(drawableColor(R.drawable.complication_icon_1), preview(screen).getPixel(120, 200));
        assertEquals(drawableColor(R.drawable.complication_icon_2), preview(screen).getPixel(280, 200));
        // Position 3 in the first dropdown shows complication_icon_3 at the left slot.
        screen.binding().firstComplicationDropdown.getOnItemClickListener().onItemClick(null, null, 3, 3);
        // Position 0 in the second dropdown leaves the right slot as it was with the toggle off.
        screen.binding().secondComplicationDropdown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Bitmap shown = preview(screen);
        assertEquals(drawableColor(R.drawable.complication_icon_3), shown.getPixel(120, 200));
        assertEquals(hidden.getPixel(280, 200), shown.getPixel(280, 200));

        screen.binding().complicationToggle.setChecked(false);
        assertEquals(View.VISIBLE, screen.binding().complicationOptionsLayout.getVisibility());
        // Unchecking the toggle clears the left slot back to the pixel it had before.
        assertEquals(hidden.getPixel(120, 200), preview(screen).getPixel(120, 200));
    }

    /** The preview drawn at 400 x 400: the left complication sits at (120, 200), the right at (280, 200). */
    private static Bitmap preview(AnimeComplicationActivity screen) {
        View view = screen.binding().watchPreview;
        // Drawn at exactly 400 × 400, so the slot coordinates in the comment above hold.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int drawableColor(int id) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Drawable drawable = app.getDrawable(id);
        drawable.setBounds(0, 0, 10, 10);
        drawable.draw(new Canvas(bitmap));
        // The centre of a 10 × 10 rendering, taken as the drawable's colour.
        return bitmap.getPixel(5, 5);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changedComplicationsAloneReachTheWatchAndAreDrawn() throws Exception {
        // Committed before the face starts, so the engine starts as an analog face.
        watch.edit().putBoolean("watch_type_digital", false).commit();
        MeldeZa.Engine face = watchFace();
        SubscribeTest.prefs().putBoolean("watch_type_digital", false);
        // Setting both the phone-side type and the last applied type to analog makes this face
        // count as already applied, so only the complications are sent.
        SubscribeTest.prefs().putBoolean("watch_type_digital_last", false);
        AnimeComplicationActivity screen = open();
        pay(screen);
        int marker = BitmapFactory.decodeResource(app.getResources(), R.drawable.anime_complication).getPixel(5, 5);
        // Before the save, the left slot centre does not show the marker colour.
        assertNotEquals(marker, face.drawFrame().getPixel(face.rectLeft.centerX(), face.rectLeft.centerY()));

        screen.binding().complicationToggle.setChecked(true);
        screen.binding().firstComplicationDropdown.getOnItemClickListener().onItemClick(null, null, 3, 3);
        screen.binding().secondComplicationDropdown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        save(screen);
        // Polls up to 2000 × 5 ms for l_position to appear in the watch preferences, then settles
        // so the face redraws.
        for (int i = 0; i < 2000 && !watch.contains("l_position"); i++) {
            Thread.sleep(5);
        }
        settle();

        assertEquals("Complication apply successful", ShadowToast.getTextOfLatestToast());
        // The first message sent carries the toggle state and the two chosen positions, 3 and 0.
        assertEquals("toggleCom_true_3_0", new String(hub.sentMessages.get(0).data));
        assertEquals(Arrays.asList(true, 3, 0), Arrays.asList(watch.getBoolean("toggle_button_complication_status", false),
                watch.getInt("l_position", -1), watch.getInt("r_position", -1)));
        Bitmap frame = face.drawFrame();
        // The hands may cross the slot, so most of it, not its centre, shows the marker.
        Bitmap left = Bitmap.createBitmap(frame, face.rectLeft.left, face.rectLeft.top, face.rectLeft.width(), face.rectLeft.height());
        // More than half the slot must match. For a 100 × 100 slot that means over 5000 marker
        // pixels.
        assertTrue(count(left, marker) > left.getWidth() * left.getHeight() / 2);
        // Position 0 leaves the right slot without the marker.
        assertNotEquals(marker, frame.getPixel(face.rectRight.centerX(), face.rectRight.centerY()));
    }

    @Test
    public void failedChecksShowTheirDialogsAndInstallAsksTheWatchsPlayStore() throws Exception {
        AnimeComplicationActivity screen = open();
        pay(screen);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(false);
        save(screen);
        // With Bluetooth off, save shows its own dialog before any watch check.
        assertTrue(dialogShows("Bluetooth is Off"));

        shadowOf(adapter).setEnabled(true);
        hub.setWatchConnected(false);
        save(screen);
        assertTrue(dialogShows("Watch Not Connected"));

        hub.setWatchConnected(true);
        hub.setAppInstalledOnWatch(false);
        save(screen);
        assertTrue(dialogShows("Not Installed on Watch Side"));
        // The dialog's first button asks the watch's Play Store to open this app's page through a
        // REMOTE_INTENT broadcast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the first broadcast of the test, because the earlier saves showed dialogs
        // without sending any.
        Intent remote = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.google.android.wearable.intent.action.REMOTE_INTENT", remote.getAction());
        assertEquals("com.google.android.wearable.app", remote.getPackage());
        // The broadcast is addressed to the node WearHub reports as the watch.
        assertEquals(WearHub.WATCH.getId(), remote.getStringExtra("com.google.android.wearable.intent.extra.NODE_ID"));
        Intent store = remote.getParcelableExtra("com.google.android.wearable.intent.extra.INTENT");
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // With the companion lookup failing, the same button shows a failure toast instead of
        // sending a broadcast.
        hub.setCompanionLookupFails(true);
        save(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Play Store Request Failed."));
        assertTrue(hub.sentMessages.isEmpty());
        // None of the failed saves sent a message or wrote the watch's size key.
        assertFalse(watch.contains("size"));
    }
}
