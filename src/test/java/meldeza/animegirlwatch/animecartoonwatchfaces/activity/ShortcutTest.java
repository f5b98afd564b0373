/*
 * Exercises the shortcut screen from end to end. It covers loading stored slots, marking unsaved
 * changes and redrawing the preview, the paid gate on save, the wear check and the APPLY send, and
 * the watch face drawing and launching what was sent. Before each test Bluetooth is reported
 * enabled and the watch-side listener service is created, so what the phone sends through WearHub
 * ends up in the app-name preferences read here as watch. save() clicks save, waits for the
 * asynchronous wear check, then advances the main looper 500 ms. apply() clicks APPLY, then waits
 * for the send, for WearHub to go idle and for the main looper. Tests call them in that order.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import static meldeza.animegirlwatch.animecartoonwatchfaces.activity.SubscribeTest.prefs;
import static meldeza.animegirlwatch.animecartoonwatchfaces.activity.SubscribeTest.shows;
import static meldeza.animegirlwatch.animecartoonwatchfaces.activity.SubscribeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import billing.StandInStore;
import meldeza.animegirlwatch.animecartoonwatchfaces.MeldeZa;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.service.AnimeBGWearableListenerService;
import standin.wear.WearHub;

/** P4: the shortcut screen, its save to the watch and what the watch face makes of it. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds what reached the watch side, such as the face path and tl_position. It is read
     * directly, not through SubscribeTest.prefs.
     */
    private final SharedPreferences watch = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);

    @Before
    public void bluetoothOnAndWatchListening() {
        // With Bluetooth always reported on, only WearHub's connected and installed flags decide
        // the wear check outcomes in these tests.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Robolectric.buildService(AnimeBGWearableListenerService.class).create();
    }

    @After
    public void unpaid() {
        StandInStore.setPurchased(false);
    }

    private static ActivityController<AnimeShortcutActivity> open(Intent intent) {
        return Robolectric.buildActivity(AnimeShortcutActivity.class, intent).setup();
    }

    /** The screen as the picker's shortcut button opens it. */
    private Intent intent() {
        // Carries only the face list extra. A test that needs a stored position seeds preferences
        // instead.
        return new Intent(app, AnimeShortcutActivity.class).putExtra("selected_url_list", "Analog watch/free/analog1");
    }

    private AnimeShortcutActivity open() {
        return open(intent()).get();
    }

    /** Picks an entry from the dropdown's open list as a tap on it does. */
    private static void pick(AutoCompleteTextView dropdown, int position) throws ReflectiveOperationException {
        // showDropDown followed by an idle fills the popup's list before it is read.
        dropdown.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // AutoCompleteTextView does not expose its popup, so the private mPopup field is read by
        // reflection. The item view is built from the adapter so the listener gets a real view for
        // that position.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView list = ((ListPopupWindow) popup.get(dropdown)).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps save, waits until the wear check has found what checked waits for, then lets its follow-up run 500 ms later. */
    private static void save(AnimeShortcutActivity screen, BooleanSupplier checked) throws InterruptedException {
        // premiumButton is the save button.
        screen.binding().premiumButton.performClick();
        waitFor(checked);
        // idleFor runs what the check posted with a 500 ms delay. A plain idle would leave delayed
        // posts waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps APPLY on the popup and lets the send, and the watch side's handling of what reached it, finish. */
    private void apply(AnimeShortcutActivity screen) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        // Polls up to 300 times at 10 ms, about 3 s, for the screen to clear hasUnsavedChanges.
        // When the send fails the flag stays set and the loop just runs out without failing, which
        // the last test relies on.
        for (int i = 0; i < 300 && screen.hasUnsavedChanges; i++) {
            Thread.sleep(10);
        }
        // Returns true only if every queued delivery finished within 5000 ms.
        assertTrue(WearHub.of(app).awaitIdle(5000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user owns the product and restores it on the subscribe screen, so the app stores it as paid. */
    private static void restorePurchase() throws InterruptedException {
        StandInStore.setPurchased(true);
        // Uses the restore button rather than a buy, then waits until the app records the
        // subscription.
        Robolectric.buildActivity(AnimeSubscribeActivity.class).setup().get().binding.restore.performClick();
        waitFor(() -> prefs().isSubscribed());
    }

    /** What the phone sent on the shortcut path. */
    private List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (WearHub.SentMessage message : WearHub.of(app).sentMessages) {
            // Only the shortcut path counts, so the face the picker applied earlier in a test is
            // not listed here.
            if (message.path.equals("/message_path")) {
                messages.add(new String(message.data, StandardCharsets.UTF_8));
            }
        }
        return messages;
    }

    private static boolean dialogShows(String text) {
        return shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static int white(Bitmap frame, int left, int top) {
        int count = 0;
        // Counts pure white pixels in a 150 x 150 square starting at (left, top). At offsets 20
        // and 284 the square ends at 434, inside a 454 px frame.
        for (int x = left; x < left + 150; x++) {
            for (int y = top; y < top + 150; y++) {
                count += frame.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        return count;
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether both previews (220 px) look the same where the label of that corner is drawn. */
    private static boolean sameCorner(Bitmap a, Bitmap b, boolean top, boolean left) {
        // Label bands of a 220 px preview: x from 0 to 109 on the left or 110 to 219 on the right,
        // y from 25 to 54 at the top or 180 to 199 at the bottom. The first pixel that differs
        // returns false.
        for (int x = left ? 0 : 110; x < (left ? 110 : 220); x++) {
            for (int y = top ? 25 : 180; y < (top ? 55 : 200); y++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedShortcutsAreDrawnAndLaunchedByTheWatchFace() throws Exception {
        // The picker's apply sends the shipped face digital1 (bottom layout: top-left and top-right slots); the watch
        // face starts after the watch stored it.
        AnimeSelectWatchBGActivity picker = Robolectric.buildActivity(AnimeSelectWatchBGActivity.class).setup().get();
        // The view button applies the face. After the install check, the 500 ms idle runs the send
        // it schedules.
        picker.binding().viewButton.performClick();
        waitFor(() -> picker.isAppInstalledOnWatch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(WearHub.of(app).awaitIdle(5000));
        shadowOf(Looper.getMainLooper()).idle();
        // The path the watch stored must end in the face's background image.
        assertTrue(watch.getString("2", "").endsWith("digital data/bg.png"));
        MeldeZa.Engine engine = Robolectric.buildService(MeldeZa.class).create().get().onCreateEngine();
        // Gives the engine a 454 x 454 surface, the size the white() squares and the taps below
        // are placed for.
        engine.attachSurface(454, 454, true);
        Bitmap before = engine.drawFrame();
        // Before any shortcut is saved, both top squares hold no white pixels.
        assertEquals(0, white(before, 20, 20) + white(before, 284, 20));
        StandInStore.setPurchased(true);

        picker.binding().shortcutButton.performClick();
        ActivityController<AnimeShortcutActivity> controller = open(shadowOf(picker).getNextStartedActivity());
        AnimeShortcutActivity screen = controller.get();
        // With nothing stored, the dropdowns show their defaults and the overlay covers the
        // controls while the switch is off.
        assertEquals("Alarm", screen.binding().topLeftDropdown.getText().toString());
        assertEquals("Flash", screen.binding().bottomRightDropdown.getText().toString());
        assertEquals(View.GONE, screen.binding().topShortcutGroup.getVisibility());
        assertEquals(View.VISIBLE, screen.binding().disabledOverlay.getVisibility());

        screen.binding().shortcutSwitch.performClick();
        // Entry 9 goes to the top-left slot and entry 7 to the top-right slot, the positions later
        // checked in the sent message and on the watch.
        pick(screen.binding().topLeftDropdown, 9);
        pick(screen.binding().topRightDropdown, 7);

        // Bought in the store but not yet in the app: save opens the subscribe screen, where the user buys.
        screen.binding().premiumButton.performClick();
        // The shortcut screen is paused while the subscribe screen buys and resumed afterwards.
        // Because the purchase went through, the switch stays on after the resume.
        controller.pause();
        AnimeSubscribeActivity subscribe = Robolectric.buildActivity(AnimeSubscribeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> !subscribe.productDetails.isEmpty());
        subscribe.binding.buttonView.performClick();
        waitFor(() -> prefs().isSubscribed());
        controller.resume();
        assertTrue(screen.binding().shortcutSwitch.isChecked());

        save(screen, () -> screen.isAppInstalledOnWatch);
        apply(screen);

        // Exactly one shortcut message went out. It holds the switch state and the picked 9 and 7,
        // followed by two further values the test also expects.
        assertEquals(List.of("toggleShort_true_9_7_3_4"), sent());
        assertFalse(screen.hasUnsavedChanges);
        assertEquals(9, watch.getInt("tl_position", 0));
        assertEquals(7, watch.getInt("tr_position", 0));
        Bitmap frame = engine.drawFrame();
        // More than 30 white pixels in a square means a label was drawn there. Both top squares
        // now have one, and the bottom squares stay empty.
        assertTrue(white(frame, 20, 20) > 30);
        assertTrue(white(frame, 284, 20) > 30);
        assertEquals(0, white(frame, 20, 284) + white(frame, 284, 284));
        // A tap at (89, 89) falls in the top-left square and launches the timer gateway activity
        // picked as entry 9. A tap at (365, 89) in the top-right square launches the settings
        // activity picked as entry 7.
        engine.dispatchTap(89, 89);
        assertEquals("com.google.android.deskclock.TimerGatewayActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        engine.dispatchTap(365, 89);
        assertEquals("com.google.android.clockwork.settings.MainSettingsActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensWithTheStoredSlotsSwitchAndTheGroupsOfTheStoredFace() {
        // Digital face 1, top-left entry 5 and bottom-right entry 0, the empty entry that shows no
        // text, with the switch stored on.
        prefs().putInt("selected_digital_pos", 1);
        prefs().putInt("TOP_LEFT", 5);
        prefs().putInt("BOTTOM_RIGHT", 0);
        prefs().putBoolean("toggle_button_status", true);
        AnimeShortcutActivity topLayout = open();
        assertEquals("G.Maps", topLayout.binding().topLeftDropdown.getText().toString());
        assertEquals("", topLayout.binding().bottomRightDropdown.getText().toString());
        assertTrue(topLayout.binding().shortcutSwitch.isChecked());
        assertEquals(View.GONE, topLayout.binding().disabledOverlay.getVisibility());
        // For this digital face only the top group is shown.
        assertEquals(View.VISIBLE, topLayout.binding().topShortcutGroup.getVisibility());
        assertEquals(View.GONE, topLayout.binding().bottomShortcutGroup.getVisibility());
        assertEquals(View.GONE, topLayout.binding().analogShortcutGroup.getVisibility());

        // Analog mode shows the bottom group together with the analog group.
        prefs().putBoolean("watch_type_digital", false);
        AnimeShortcutActivity analog = open();
        assertEquals(View.VISIBLE, analog.binding().bottomShortcutGroup.getVisibility());
        assertEquals(View.VISIBLE, analog.binding().analogShortcutGroup.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchAndPicksMarkUnsavedChangesAndRedrawThePreview() throws Exception {
        AnimeShortcutActivity switchedOff = open();
        // Baseline with the switch off, used later as the no-label reference.
        Bitmap noLabels = draw(switchedOff.binding().watchPreview);
        switchedOff.binding().shortcutSwitch.performClick();
        assertTrue(switchedOff.hasUnsavedChanges);
        assertEquals(View.GONE, switchedOff.binding().disabledOverlay.getVisibility());
        Bitmap labels = draw(switchedOff.binding().watchPreview);
        // Turning the switch on draws the default labels, so the top-left band changes. Turning it
        // off again restores the baseline.
        assertFalse(sameCorner(noLabels, labels, true, true));
        switchedOff.binding().shortcutSwitch.performClick();
        assertEquals(View.VISIBLE, switchedOff.binding().disabledOverlay.getVisibility());
        assertTrue(sameCorner(noLabels, draw(switchedOff.binding().watchPreview), true, true));

        prefs().putBoolean("toggle_button_status", true);
        AnimeShortcutActivity screen = open();
        assertFalse(screen.hasUnsavedChanges);
        // Entry 0 clears a slot. The bottom-left band then matches the no-label baseline while the
        // top-left band still shows its label.
        pick(screen.binding().bottomLeftDropdown, 0);
        assertTrue(screen.hasUnsavedChanges);
        Bitmap picked = draw(screen.binding().watchPreview);
        assertTrue(sameCorner(noLabels, picked, false, true));
        assertTrue(sameCorner(labels, picked, true, true));
        // Clearing the other three slots makes all four corner bands match the no-label baseline.
        for (AutoCompleteTextView dropdown : new AutoCompleteTextView[]{screen.binding().topLeftDropdown,
                screen.binding().topRightDropdown, screen.binding().bottomRightDropdown}) {
            pick(dropdown, 0);
        }
        picked = draw(screen.binding().watchPreview);
        for (boolean top : new boolean[]{true, false}) {
            assertTrue(sameCorner(noLabels, picked, top, true) && sameCorner(noLabels, picked, top, false));
        }
    }

    @Test
    public void unpaidSaveOpensTheSubscribeScreenAndBackTheSwitchFollowsThePurchaseOnce() {
        prefs().putBoolean("toggle_button_status", true);
        ActivityController<AnimeShortcutActivity> controller = open(intent());
        AnimeShortcutActivity screen = controller.get();
        // Unpaid, save opens the subscribe screen instead of checking the watch.
        screen.binding().premiumButton.performClick();
        assertEquals(AnimeSubscribeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Coming back without buying turns the switch off, stores that, and shows the overlay
        // again.
        controller.pause().resume();
        assertFalse(screen.binding().shortcutSwitch.isChecked());
        assertFalse(prefs().getBoolean("toggle_button_status", true));
        assertEquals(View.VISIBLE, screen.binding().disabledOverlay.getVisibility());
        // The user turns the switch back on, and a second pause and resume leaves it on. The
        // forced switch-off happens only on the first resume after the unpaid save.
        screen.binding().shortcutSwitch.performClick();
        controller.pause().resume();
        assertTrue(screen.binding().shortcutSwitch.isChecked());
        // No save finished, so nothing was sent on the shortcut path.
        assertTrue(sent().isEmpty());
    }

    @Test
    public void backWithUnsavedChangesAsksBeforeDiscardingThem() {
        AnimeShortcutActivity untouched = open();
        // Without changes, back finishes at once with no dialog.
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        AnimeShortcutActivity screen = open();
        screen.binding().shortcutSwitch.performClick();
        screen.onBackPressed();
        assertTrue(dialogShows("Discard Changes"));
        // The first button keeps the changes and the screen. The second, shown on the next back,
        // discards them and finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_second_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wearCheckStopsTheSaveWithoutWatchOrAppAndASendReachingNoNodeStoresNothing() throws Exception {
        // Paid through restore, so save goes on to the wear check.
        restorePurchase();
        AnimeShortcutActivity screen = open();
        screen.binding().shortcutSwitch.performClick();
        WearHub.of(app).setWatchConnected(false);
        // The supplier returns true at once, and the 500 ms idle alone lets the check report the
        // missing watch.
        save(screen, () -> true);
        assertTrue(dialogShows("Watch Not Connected"));

        WearHub.of(app).setWatchConnected(true);
        WearHub.of(app).setAppInstalledOnWatch(false);
        // Waits until the check has seen the watch connected, after which it reports the missing
        // app.
        save(screen, () -> screen.isWatchConnected);
        assertTrue(dialogShows("Not Installed on Watch Side"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first button sends a broadcast aimed at the Wear OS companion app's package.
        assertEquals("com.google.android.wearable.app", shadowOf(app).getBroadcastIntents().get(0).getPackage());

        // The watch goes away between the check and APPLY.
        WearHub.of(app).setAppInstalledOnWatch(true);
        save(screen, () -> screen.isAppInstalledOnWatch);
        // Disconnecting after the check makes the APPLY send reach no node. The screen keeps its
        // unsaved changes, nothing shows up on the shortcut path, and the watch never stores
        // tl_position.
        WearHub.of(app).setWatchConnected(false);
        apply(screen);
        assertTrue(screen.hasUnsavedChanges);
        assertTrue(sent().isEmpty());
        assertFalse(watch.contains("tl_position"));
    }
}
