/*
 * Exercises AnimeSubscribeActivity under Robolectric, with StandInStore deciding whether billing
 * reports a purchase. open() builds and sets up the screen with an optional FROM extra. waitFor()
 * alternates short sleeps with main-looper idles, because billing answers from its worker thread
 * and posts back to the main thread. shows() finds text anywhere in the screen's window, and
 * prefs() reads the stored paid state. StandInStore's static flag is cleared after each test, so
 * one test's purchase does not reach the next.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import billing.StandInStore;
import helpers.BillingPreferences;

/** P2: the subscribe screen's price, buy, restore, continue, close and back. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    @After
    public void unpaid() {
        StandInStore.setPurchased(false);
    }

    static AnimeSubscribeActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimeSubscribeActivity.class);
        // A null from leaves the extra out altogether, so the screen finds no FROM value. The
        // tests use this for every route other than the splash.
        if (from != null) {
            intent.putExtra("FROM", from);
        }
        return Robolectric.buildActivity(AnimeSubscribeActivity.class, intent).setup().get();
    }

    /** Runs the main looper until billing, which answers from its worker thread, has made done true. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 2000 rounds of 5 ms, about 10 s. The check after it fails the test
        // if done never turned true.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean shows(View view, String text) {
        // contentEquals compares characters, so text held as a Spanned or another CharSequence
        // still matches a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches children depth first and stops at the first TextView whose whole text matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static BillingPreferences prefs() {
        // Builds a new wrapper over the application context on each call. The waitFor lambdas call
        // it on every round to read what the screen has stored so far.
        return new BillingPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheStoredPriceThenTheProductsPrice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimeSubscribeActivity.class);
        ActivityController<AnimeSubscribeActivity> controller = Robolectric.buildActivity(AnimeSubscribeActivity.class, intent);
        // Only create() has run here, so the label shows the stored price, 120.00, before the
        // screen is started and resumed.
        AnimeSubscribeActivity screen = controller.create().get();
        assertEquals("120.00", screen.binding.productPrice.getText().toString());

        controller.start().resume().visible();
        // After start, resume and visible, the label changes to the product's formatted price once
        // billing's answer reaches the main thread.
        waitFor(() -> screen.binding.productPrice.getText().toString().equals(StandInStore.FORMATTED_PRICE));
    }

    @Test
    public void buyDoesNotMakeTheAppPaid() throws Exception {
        AnimeSubscribeActivity screen = open("Splash");
        // Waits for product details, so the click below has a product to buy.
        waitFor(() -> !screen.productDetails.isEmpty());

        screen.binding.buttonView.performClick();
        // A buy that stays unpaid gives nothing to wait for, so billing gets a fixed 20 rounds,
        // about 100 ms, before the checks that nothing was stored as paid.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(prefs().isSubscribed());
        assertFalse(prefs().isRemoveAd());
    }

    @Test
    public void buyAfterTheStoreSoldItStoresPaid() throws Exception {
        StandInStore.setPurchased(true);
        AnimeSubscribeActivity screen = open(null);
        waitFor(() -> !screen.productDetails.isEmpty());

        screen.binding.buttonView.performClick();

        waitFor(() -> prefs().isSubscribed() && prefs().isRemoveAd());
    }

    @Test
    public void restoreWithNoPurchaseSaysSoAndStoresUnpaid() throws Exception {
        // Both flags are stored as paid first, so the test shows that restore overwrites them
        // rather than just leaving them unset.
        prefs().setPurchased(true);
        prefs().setPurchaseState(1);
        AnimeSubscribeActivity screen = open("Splash");

        screen.binding.restore.performClick();

        // The message is searched for only in the screen's own view tree, so it must appear in the
        // activity's window.
        waitFor(() -> shows(screen.getWindow().getDecorView(), "Oops, No purchase found."));
        assertFalse(prefs().isSubscribed());
        assertFalse(prefs().isRemoveAd());
    }

    @Test
    public void restoreAfterAPurchaseSaysSoAndStoresPaid() throws Exception {
        StandInStore.setPurchased(true);
        AnimeSubscribeActivity screen = open("Splash");

        screen.binding.restore.performClick();

        waitFor(() -> shows(screen.getWindow().getDecorView(), "Successfully restored"));
        assertTrue(prefs().isSubscribed());
        assertTrue(prefs().isRemoveAd());
    }

    @Test
    public void continueCloseAndBackGoOnToThePickerOnlyFromTheSplash() {
        // Each case opens a new screen, because continue and close finish the screen they act on.
        AnimeSubscribeActivity fromSplash = open("Splash");
        fromSplash.binding.txtContinue.performClick();
        // From the splash, continue, close and back each start the picker. Without FROM they start
        // nothing and only finish the screen.
        assertEquals(AnimeSelectWatchBGActivity.class.getName(),
                shadowOf(fromSplash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromSplash.isFinishing());

        AnimeSubscribeActivity closeFromSplash = open("Splash");
        closeFromSplash.binding.cancel.performClick();
        assertEquals(AnimeSelectWatchBGActivity.class.getName(),
                shadowOf(closeFromSplash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(closeFromSplash.isFinishing());

        AnimeSubscribeActivity backFromSplash = open("Splash");
        backFromSplash.onBackPressed();
        assertEquals(AnimeSelectWatchBGActivity.class.getName(),
                shadowOf(backFromSplash).getNextStartedActivity().getComponent().getClassName());

        AnimeSubscribeActivity fromShortcuts = open(null);
        fromShortcuts.binding.txtContinue.performClick();
        assertNull(shadowOf(fromShortcuts).getNextStartedActivity());
        assertTrue(fromShortcuts.isFinishing());

        AnimeSubscribeActivity closeFromShortcuts = open(null);
        closeFromShortcuts.binding.cancel.performClick();
        assertNull(shadowOf(closeFromShortcuts).getNextStartedActivity());
        assertTrue(closeFromShortcuts.isFinishing());

        AnimeSubscribeActivity backFromShortcuts = open(null);
        backFromShortcuts.onBackPressed();
        assertNull(shadowOf(backFromShortcuts).getNextStartedActivity());
        assertTrue(backFromShortcuts.isFinishing());
    }

    @Test
    public void offlineTheScreenSaysSoConnectsNoBillingAndClosesToThePicker() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before the screen opens, so the screen sees no connection
        // from its first step.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AnimeSubscribeActivity screen = open("Splash");

        assertNull(screen.billingClient);
        // The latest dialog is cast to the platform AlertDialog, so the screen's offline notice
        // must be one for this test to pass. Its positive button leads on to the picker.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up runs on the main looper, so idling lets the picker start and the
        // finish happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnimeSelectWatchBGActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
