/*
 * Drives the picker's secondary controls under Robolectric and checks the screens and dialogs they
 * lead to. Each test opens the picker through PickerTest.open. That call also sets
 * PickerTest.controller, which the remove-ads test uses to pause the picker and bring it back
 * around the subscribe screen. Started activities are taken from the picker's shadow queue in
 * launch order, so each click is checked before the next one. The after-hook clears the store's
 * purchase flag so that a purchase in one test cannot make the next test start paid.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.StandInStore;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;

/** P3: the picker's share, more-menu, remove-ads, shortcut, action and back. */
@RunWith(RobolectricTestRunner.class)
public class PickerActionsTest {
    @After
    public void unpaid() {
        StandInStore.setPurchased(false);
    }

    private static Intent started(AnimeSelectWatchBGActivity picker, Class<?> screen) {
        // getNextStartedActivity removes the entry it returns, so two reads for one launch would
        // return the following launch. The intent is returned so a test can build the started
        // screen from exactly what the picker sent.
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the more-menu and picks its item at that position. */
    private static void menu(AnimeSelectWatchBGActivity picker, int position) {
        picker.binding().moreButton.performClick();
        // The more-menu is a popup window whose content is a ListView, and the latest popup is the
        // one this click opened. performItemClick with a null view still fires the item listener
        // for that position.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
    }

    @Test
    public void shareStartsAChooserWithTheAppNameAndTheStoreLink() throws Exception {
        AnimeSelectWatchBGActivity picker = PickerTest.open();

        picker.binding().shareButton.performClick();

        // Sharing goes through a chooser, so the ACTION_SEND intent is unwrapped from the
        // chooser's EXTRA_INTENT before its subject and text are checked.
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(picker.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text only has to contain the store link built from the package name, so the wording
        // around the link may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=" + picker.getPackageName()));
    }

    @Test
    public void theMoreMenuOpensTheTutorialThePrivacyPolicyAndTheRateDialog() throws Exception {
        AnimeSelectWatchBGActivity picker = PickerTest.open();

        // Menu positions follow the menu's order: 0 is the tutorial, 1 the privacy policy and 2
        // the rate dialog. Reordering the menu means changing these indexes.
        menu(picker, 0);
        AnimeTutorialActivity tutorial = Robolectric.buildActivity(AnimeTutorialActivity.class,
                started(picker, AnimeTutorialActivity.class)).setup().get();
        tutorial.findViewById(R.id.close_button).performClick();
        assertTrue(tutorial.isFinishing());

        menu(picker, 1);
        Robolectric.buildActivity(AnimePrivacyPolicyActivity.class,
                started(picker, AnimePrivacyPolicyActivity.class)).setup();

        menu(picker, 2);
        // The rate entry shows a dialog instead of starting an activity, so the test finds it as
        // the latest AlertDialog.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
    }

    @Test
    public void removeAdsOpensTheSubscribeScreenAndHidesItselfOncePaid() throws Exception {
        AnimeSelectWatchBGActivity picker = PickerTest.open();
        assertEquals(View.VISIBLE, picker.binding().removeAdsButton.getVisibility());

        picker.binding().removeAdsButton.performClick();
        // The picker is paused and stopped while the subscribe screen buys, then restarted and
        // resumed as a return from that screen would do. The hidden button is expected only after
        // that resume.
        PickerTest.controller.pause().stop();
        PickerTest.buyOn(Robolectric.buildActivity(AnimeSubscribeActivity.class,
                started(picker, AnimeSubscribeActivity.class)).setup().get());
        PickerTest.controller.restart().resume();

        assertEquals(View.GONE, picker.binding().removeAdsButton.getVisibility());
    }

    @Test
    public void theShortcutButtonOpensTheShortcutScreenWithTheFacesExtras() throws Exception {
        // Storing analog mode and analog position 1 makes the picker start on the second analog
        // face. The extras checked below must carry that face's path and position.
        SubscribeTest.prefs().putBoolean("watch_type_digital", false);
        SubscribeTest.prefs().putInt("selected_analog_pos", 1);
        AnimeSelectWatchBGActivity picker = PickerTest.open();

        picker.binding().shortcutButton.performClick();

        Intent intent = started(picker, AnimeShortcutActivity.class);
        assertEquals("Analog watch/free/analog2", intent.getStringExtra("selected_url_list"));
        assertEquals(1, intent.getIntExtra("selected_pos", -1));
        // The shortcut screen must accept this intent without finishing itself at once.
        assertFalse(Robolectric.buildActivity(AnimeShortcutActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void theActionButtonOpensTheComplicationScreen() throws Exception {
        AnimeSelectWatchBGActivity picker = PickerTest.open();

        picker.binding().actionButton.performClick();

        Intent intent = started(picker, AnimeComplicationActivity.class);
        assertFalse(Robolectric.buildActivity(AnimeComplicationActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void backWithNoExitAdClosesTheTask() throws Exception {
        AnimeSelectWatchBGActivity picker = PickerTest.open();

        // With no exit ad, back finishes the picker directly.
        picker.onBackPressed();

        assertTrue(picker.isFinishing());
    }
}
