/*
 * Drives AnimeSplashActivity under Robolectric from its countdown to the screens it opens.
 * launch() advances the main looper's clock past the countdown and runs the InAppUpdate screen
 * that the splash starts for a result. It then hands that result back, polls until billing has
 * stored PREMIUM, and returns every screen started after that, oldest first. The tests differ only
 * in what StandInStore reports as bought and in what is stored before launch. StandInStore's
 * purchased flag is set statically, so it is cleared after each test.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import billing.StandInStore;
import helpers.BillingPreferences;
import inappupdate.updateimmediate.updateflexible.InAppUpdate;

/** P1: the launcher counts down, checks for an update, asks billing and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @After
    public void unpaid() {
        // The flag is set through a static call, so without this reset a paid test could carry
        // over into the next launch.
        StandInStore.setPurchased(false);
    }

    /** Starts the launcher and runs it as a user waits; returns the screens it opened. */
    static List<Intent> launch(AnimeSplashActivity splash) throws InterruptedException {
        ShadowActivity shadow = shadowOf(splash);
        // Two steps pin the countdown: nothing has started after 4900 ms, and the update screen
        // has started by 5000 ms. A change to the delay fails one of the two assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull("still counting down", shadow.peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Taking the for-result entry removes it. Its intent is reused below to build the update
        // screen and, when the result is handed back, to name the request.
        ShadowActivity.IntentForResult update = shadow.getNextStartedActivityForResult();
        assertEquals(InAppUpdate.class.getName(), update.intent.getComponent().getClassName());
        // No Play Store here: the check fails, and the update screen hands back at once.
        InAppUpdate check = Robolectric.buildActivity(InAppUpdate.class, update.intent).setup().get();
        // Runs what the update screen posted during setup, so the failed check has finished it
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.isFinishing());
        // Empties the plain started list, so the loop at the end collects only the screens opened
        // after the update result.
        while (shadow.getNextStartedActivity() != null) {
            // the update screen's intent is in this list too
        }
        // receiveResult looks up the request code the splash used for update.intent. It then calls
        // the splash's onActivityResult with the update screen's code and data, after which the
        // splash goes on to billing.
        shadow.receiveResult(update.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // The next screen opens when billing connects, and again once the purchase query has answered
        // from billing's worker thread and the answer is stored.
        BillingPreferences prefs = new BillingPreferences(splash);
        // The sleeps give billing's worker thread time, and each idle runs what it posted. The
        // loop runs at most 400 rounds of 5 ms, about 2 s; if PREMIUM never appears, the loop just
        // ends and the test's own assertions fail.
        for (int i = 0; i < 400 && !prefs.sharedPreferences.contains(BillingPreferences.PREMIUM); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Intent> started = new ArrayList<>();
        // Robolectric hands back the most recent start first, so inserting each at index 0 leaves
        // the list oldest first. The paid test relies on this when it reads index 1 as the start
        // made after billing's answer.
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            started.add(0, next);
        }
        return started;
    }

    @Test
    public void unpaidLaunchStoresUnpaidAndOpensTheSubscribeScreenFromSplash() throws Exception {
        AnimeSplashActivity splash = Robolectric.buildActivity(AnimeSplashActivity.class).setup().get();

        List<Intent> started = launch(splash);

        // Two entries, one for each trigger named in launch(), and with nothing bought both go to
        // the subscribe screen.
        assertEquals(2, started.size());
        for (Intent intent : started) {
            assertEquals(AnimeSubscribeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("Splash", intent.getStringExtra("FROM"));
        }
        BillingPreferences prefs = new BillingPreferences(splash);
        assertTrue(prefs.sharedPreferences.contains(BillingPreferences.PURCHASED));
        assertFalse(prefs.isSubscribed());
        // The -1 default tells a missing value apart from the 0 stored for an unpaid answer.
        assertEquals(0, prefs.getInt("Premium", -1));
    }

    @Test
    public void paidLaunchStoresPaidAndOpensThePicker() throws Exception {
        StandInStore.setPurchased(true);
        AnimeSplashActivity splash = Robolectric.buildActivity(AnimeSplashActivity.class).setup().get();

        List<Intent> started = launch(splash);

        // The first screen follows what was stored before; the billing answer then opens the picker.
        assertEquals(2, started.size());
        // Index 1 is the later start, because launch() returns starts oldest first.
        assertEquals(AnimeSelectWatchBGActivity.class.getName(), started.get(1).getComponent().getClassName());
        BillingPreferences prefs = new BillingPreferences(splash);
        assertTrue(prefs.isSubscribed());
        assertTrue(prefs.isRemoveAd());
    }

    @Test
    public void launchCarriesTheLastAppliedFacesOver() throws Exception {
        AnimeSplashActivity splash = Robolectric.buildActivity(AnimeSplashActivity.class).setup().get();
        BillingPreferences prefs = new BillingPreferences(splash);
        // These are written after setup and before launch(), so they are in place while the splash
        // runs through its launch.
        prefs.putInt("selected_digital_last_pos", 2);
        prefs.putInt("selected_digital_pos", 3);
        prefs.putInt("selected_analog_pos", 1);

        launch(splash);

        // Worked case: selected_digital_pos takes the stored last position, 2, in place of 3, and
        // selected_analog_pos goes from 1 to 0.
        assertEquals(2, prefs.getInt("selected_digital_pos", -1));
        assertEquals(0, prefs.getInt("selected_analog_pos", -1));
    }

    @Test
    public void aDeclinedUpdateClosesTheSplashWithoutBilling() {
        AnimeSplashActivity splash = Robolectric.buildActivity(AnimeSplashActivity.class).setup().get();

        // What the update screen answers when the user backs out of the update flow.
        splash.onActivityResult(123, Activity.RESULT_CANCELED, new Intent().putExtra("from", InAppUpdate.UPDATE_REQUEST_CODE));

        assertTrue(splash.isFinishing());
        // billingClient is read straight from the splash's field; null shows that no client was
        // set up after the cancelled update.
        assertNull(splash.billingClient);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
