/*
 * Checks the picker's strip of faces, the digital and analog buttons, picking a tile, the see-all
 * round trip and the 12/24 h switch. open() takes the picker through its full lifecycle and then
 * polls until both face lists and the adapter have loaded, before draining the main looper. It
 * keeps the controller in a static field so tests here and in PickerActionsTest can drive later
 * lifecycle steps. buyOn completes a purchase on a subscribe screen. previewCorner and background
 * compare the drawn preview with a face's bg.png. Tests that need a starting face seed
 * SubscribeTest.prefs before calling open.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.List;

import billing.StandInStore;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;

/** P3: the picker's face strip, mode buttons, picking, "see all" and the 12/24 h switch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class PickerTest {
    /**
     * Asset folder paths of the shipped faces. The see-all extras show that D1 to D4 are positions
     * 0 to 3 of the digital list.
     */
    static final String D1 = "Digital watch/free/digital1", D2 = "Digital watch/free/digital2",
            D3 = "Digital watch/pro/digital3", D4 = "Digital watch/new/digital4", A1 = "Analog watch/free/analog1";

    /**
     * Shared with PickerActionsTest. Every open() replaces it, so it always drives the picker
     * opened most recently.
     */
    static ActivityController<AnimeSelectWatchBGActivity> controller;

    @After
    public void unpaid() {
        StandInStore.setPurchased(false);
        // Also resets the thread's uncaught-exception handler, so one set during a test does not
        // carry over.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** Opens the picker as the splash does and lets both lists load from the assets. */
    static AnimeSelectWatchBGActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(AnimeSelectWatchBGActivity.class).setup();
        AnimeSelectWatchBGActivity picker = controller.get();
        // Polls until both lists are complete and the adapter has items. The idle that follows
        // runs what the load left posted on the main thread before any test reads a view.
        SubscribeTest.waitFor(() -> listed(picker.digitalSelection) && listed(picker.analogSelection)
                && picker.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static boolean listed(List<String> selection) {
        // A list counts as loaded only once its last entry is the literal string "null", which is
        // the strip's see-all tile. An empty list returns false.
        return !selection.isEmpty() && "null".equals(selection.get(selection.size() - 1));
    }

    /** Taps the strip's tile at that position. */
    static void tap(RecyclerView strip, int position) {
        // Idles first so the RecyclerView has laid out and bound its holders.
        // findViewHolderForAdapterPosition returns null for an unbound position, and this line
        // would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Buys "all_features" on the subscribe screen once the store has sold it: the app then stores paid. */
    static void buyOn(AnimeSubscribeActivity screen) throws InterruptedException {
        // The purchase flag is set before the product wait, so the store reports the product as
        // bought. The second wait covers the app storing remove-ad after the click.
        StandInStore.setPurchased(true);
        SubscribeTest.waitFor(() -> !screen.productDetails.isEmpty());
        screen.binding.buttonView.performClick();
        SubscribeTest.waitFor(() -> SubscribeTest.prefs().isRemoveAd());
    }

    /** The preview drawn into a bitmap: the colour near its top left corner, clear of the time and hands. */
    static int previewCorner(AnimeSelectWatchBGActivity picker) {
        View preview = picker.binding().watchPreview;
        // createBitmap needs the preview laid out with a non-zero width and height.
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        // Samples the pixel at one tenth of the width and height. For example, a 400 x 400 preview
        // is read at (40, 40).
        return bitmap.getPixel(preview.getWidth() / 10, preview.getHeight() / 10);
    }

    static int background(AnimeSelectWatchBGActivity picker, String face) throws Exception {
        try (InputStream in = picker.getAssets().open(face + "/bg.png")) {
            // Tests equate this top-left asset pixel with the preview sample, so they rely on the
            // preview drawing bg.png with the same colour at both points.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    @Test
    public void listsTheStoredFaceFirstThenTwoOthersThenSeeAllInTheUnpaidOrThePaidOrder() throws Exception {
        // Stored digital position 2 puts D3 first, then two other faces, then the see-all tile.
        SubscribeTest.prefs().putInt("selected_digital_pos", 2);
        AnimeSelectWatchBGActivity picker = open();
        assertEquals(asList(D3, D1, D2, "null"), picker.getAdapter().items);
        // The stored face is also the selected one.
        assertEquals(D3, picker.getAdapter().selectedUrl);

        // The buy happens on a separately opened subscribe screen. A fresh open then reads the
        // paid state: the same stored face still leads, but the other two slots change to D4 and
        // D2.
        buyOn(SubscribeTest.open(null));

        assertEquals(asList(D3, D4, D2, "null"), open().getAdapter().items);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void digitalAndAnalogButtonsSwitchTheStripTheButtonsTheFormatSwitchAndTheStoredType() throws Exception {
        AnimeSelectWatchBGActivity picker = open();

        picker.binding().analogButton.performClick();
        assertEquals(A1, picker.getAdapter().items.get(0));
        assertEquals(A1, picker.getAdapter().selectedUrl);
        assertTrue(picker.binding().analogButton.isSelected());
        assertFalse(picker.binding().digitalButton.isSelected());
        assertEquals(View.GONE, picker.binding().timeFormatSwitch.getVisibility());
        // Each boolean default is the opposite of the expected value, so a missing key fails
        // instead of passing by default.
        assertFalse(SubscribeTest.prefs().getBoolean("watch_type_digital", true));
        assertEquals(background(picker, A1), previewCorner(picker));

        picker.binding().digitalButton.performClick();
        // Nothing was stored for digital, so the strip falls back to position 0 order D1, D2, D3
        // and selects D1.
        assertEquals(asList(D1, D2, D3, "null"), picker.getAdapter().items);
        assertTrue(picker.binding().digitalButton.isSelected());
        assertEquals(View.VISIBLE, picker.binding().timeFormatSwitch.getVisibility());
        assertTrue(SubscribeTest.prefs().getBoolean("watch_type_digital", false));
        assertEquals(background(picker, D1), previewCorner(picker));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAFaceShowsItAndStoresItsPositionAndUrl() throws Exception {
        AnimeSelectWatchBGActivity picker = open();

        // Position 1 of the default digital strip is D2.
        tap(picker.binding().watchBgRecyclerView, 1);

        assertEquals(background(picker, D2), previewCorner(picker));
        assertEquals(D2, picker.getAdapter().selectedUrl);
        // The default of -1 makes a missing key fail.
        assertEquals(1, SubscribeTest.prefs().getInt("selected_digital_pos", -1));
        assertEquals(D2, SubscribeTest.prefs().getString("selected_url", null));
    }

    @Test
    public void seeAllOpensWithTheModesListAndItsPickComesBackSelected() throws Exception {
        SubscribeTest.prefs().putInt("selected_digital_pos", 2);
        AnimeSelectWatchBGActivity picker = open();

        // Position 3, after three faces, is the see-all tile. It starts see-all for a result with
        // the full digital list and stored position 2.
        tap(picker.binding().watchBgRecyclerView, 3);
        Intent intent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(AnimeSeeAllWatchFacesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(asList(D1, D2, D3, D4), intent.getStringArrayListExtra("url_list"));
        assertEquals(2, intent.getIntExtra("selected_pos", -1));
        // The picker is stopped while see-all runs and restarted only after the result arrives, as
        // a real return would order it.
        controller.pause().stop();
        AnimeSeeAllWatchFacesActivity all = Robolectric.buildActivity(AnimeSeeAllWatchFacesActivity.class, intent).setup().get();
        tap(all.findViewById(R.id.see_all_recycler_view), 1);
        assertTrue(all.isFinishing());
        // Activities built separately are not linked, so the code and intent that see-all set are
        // handed to the picker with receiveResult.
        shadowOf(picker).receiveResult(intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        controller.restart().resume();

        assertEquals(1, SubscribeTest.prefs().getInt("selected_digital_pos", -1));
        // Picking position 1 in see-all makes the strip lead with D2, followed by D1 and D3.
        assertEquals(asList(D2, D1, D3, "null"), picker.getAdapter().items);
        assertEquals(D2, picker.getAdapter().selectedUrl);
    }

    @Test
    public void seeAllClosedWithoutAPickChangesNothing() throws Exception {
        AnimeSelectWatchBGActivity picker = open();
        tap(picker.binding().watchBgRecyclerView, 3);
        Intent intent = shadowOf(picker).getNextStartedActivityForResult().intent;

        // A cancelled result with no data leaves D1 selected.
        shadowOf(picker).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null);

        assertEquals(D1, picker.getAdapter().selectedUrl);
        // Uses contains rather than a getString default, so any stored value at all fails the
        // check.
        assertFalse(SubscribeTest.prefs().sharedPreferences.contains("selected_url"));
    }

    @Test
    public void theTimeFormatSwitchStoresTheFormatAndRedrawsThePreview() throws Exception {
        AnimeSelectWatchBGActivity picker = open();
        View preview = picker.binding().watchPreview;
        // Clears the invalidation flag so that only the switch click's redraw counts.
        shadowOf(preview).clearWasInvalidated();

        picker.binding().timeFormatSwitch.performClick();

        // Both the stored flag and the preview field must now say 12 h; the default true makes a
        // missing key fail.
        assertFalse(SubscribeTest.prefs().getBoolean("is24Hour", true));
        assertFalse(picker.binding().watchPreview.is24Hour);
        assertTrue(shadowOf(preview).wasInvalidated());
        // Opened again, the switch and the preview start from the stored 12 h.
        AnimeSelectWatchBGActivity again = open();
        assertFalse(again.binding().timeFormatSwitch.isChecked());
        assertFalse(again.binding().watchPreview.is24Hour);
    }

}
