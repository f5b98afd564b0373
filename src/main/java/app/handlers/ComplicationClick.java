/*
 * Click handler whose action is chosen by kind. With 0 it is the complication save button: it
 * checks the access flag in prefs, then either starts the wear helper with a main-thread callback
 * and schedules a ComplicationApplyTask, or sets isSubscribeOpened and opens the subscribe screen.
 * Any other kind closes the tutorial activity it holds. target must be of the type that kind
 * expects, or the cast fails.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeTutorialActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.ShortcutMainThreadCallback;

import androidx.appcompat.app.AppCompatActivity;

public final class ComplicationClick implements View.OnClickListener {

    public final int kind;
    public final AppCompatActivity target;

    public ComplicationClick(AppCompatActivity target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnimeComplicationActivity animeComplicationActivity = (AnimeComplicationActivity) target;
                Log.e("My_Complication", "111---: ");
                // With access allowed, the wear check starts and the complication task runs 500 ms later.
                // Otherwise isSubscribeOpened is set and then the subscribe screen opens.
                if (animeComplicationActivity.prefs().isAccessAllowed()) {
                    animeComplicationActivity.wearHelper().initialize(animeComplicationActivity, new ShortcutMainThreadCallback(animeComplicationActivity));
                    // The task is posted through the clicked view, so it runs on the main thread
                    // after initialize has been called.
                    view.postDelayed(new ComplicationApplyTask(animeComplicationActivity), 500L);
                    return;
                }
                animeComplicationActivity.isSubscribeOpened = true;
                animeComplicationActivity.startActivity(new Intent(animeComplicationActivity, AnimeSubscribeActivity.class));
                return;
            default:
                // Every kind other than 0 comes here and only finishes the tutorial screen.
                Activity animeTutorialActivity = (AnimeTutorialActivity) target;
                animeTutorialActivity.finish();
                return;
        }
    }
}
