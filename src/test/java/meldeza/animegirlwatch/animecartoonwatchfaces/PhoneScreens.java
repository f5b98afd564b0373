/*
 * Robolectric run of the phone's start flow that saves screenshots instead of asserting on them.
 * Each screen is built from the intent its predecessor started, so every step depends on the one
 * before it. settle() polls until the asynchronous work that screen waits for has arrived: the
 * update check finishing, the product details, then the picker's items. write() lays out and
 * renders an activity's decor view to a PNG in the start.out folder. The splash only moves on
 * after the update activity's result is passed back through receiveResult.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSplashActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;

/**
 * The host's part for the phone: starts the launcher as a user does, lets each screen it opens start
 * (splash, update check, subscribe screen, then "continue" to the picker) and writes each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneScreens {
    @Test
    public void startFromTheLauncher() throws Exception {
        AnimeSplashActivity splash = Robolectric.buildActivity(AnimeSplashActivity.class).setup().get();
        write(splash, "phone-1-splash.png");

        // Advancing the main looper clock by 5 s lets the splash's delayed step run; that step
        // starts the update check for a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowActivity.IntentForResult update = shadowOf(splash).getNextStartedActivityForResult();
        InAppUpdate check = Robolectric.buildActivity(InAppUpdate.class, update.intent).setup().get();
        // The splash waits for a result, so the update activity must finish before its result code
        // and intent are read.
        settle(check::isFinishing);
        shadowOf(splash).receiveResult(update.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // Once the splash has the result it starts the next screen; the loop waits until that
        // intent is queued.
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);

        AnimeSubscribeActivity subscribe = Robolectric.buildActivity(AnimeSubscribeActivity.class,
                lastStarted(splash)).setup().get();
        // The subscribe screen is written only after billing has filled productDetails, so the
        // screenshot shows the offers.
        settle(() -> !subscribe.productDetails.isEmpty());
        write(subscribe, "phone-2-subscribe.png");

        subscribe.binding.txtContinue.performClick();
        AnimeSelectWatchBGActivity picker = Robolectric.buildActivity(AnimeSelectWatchBGActivity.class,
                lastStarted(subscribe)).setup().get();
        // The adapter is null until the picker's asset listing has answered, so both conditions
        // are checked.
        settle(() -> picker.getAdapter() != null && picker.getAdapter().getItemCount() > 0);
        write(picker, "phone-3-picker.png");
    }

    /** Lets billing's worker thread and the picker's asset listing answer, 10 s at most. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of 5 ms, about 10 s. If done never becomes true, the loop simply
        // ends and the caller carries on.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Keeps the first intent the queue hands out and drains the rest, so this activity's queue
        // is empty afterwards.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (last == null) {
                last = next;
            }
        }
        return last;
    }

    private static void write(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // With w360dp-h640dp at xhdpi (2x density) the display is 720 × 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // An activity built by Robolectric has not been laid out at the display size, so the view
        // is measured exactly and laid out before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // StartMain sets start.out to its argument; when a test class runs on its own, the default
        // folder is used.
        File dir = new File(System.getProperty("start.out", "target/screenshots"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
