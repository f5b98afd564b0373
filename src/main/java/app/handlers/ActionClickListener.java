/*
 * Click listener for the picker's action button; a tap opens the complication screen and then asks
 * for an interstitial ad.
 */
package app.handlers;

import com.google.nativetemplates.utils.InterstitialHelper;

import android.content.Intent;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;

/**
 * The picker's action button (kind 0): opens the complication screen, as the shortcut button opens the
 * shortcut screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;
    public final int kind;

    public ActionClickListener(AnimeSelectWatchBGActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 is the only kind the app creates.
        activity.startActivity(new Intent(activity, AnimeComplicationActivity.class));
        // The interstitial is requested after the new screen has been started, with the picker
        // passed as its activity; kind is not read.
        InterstitialHelper.show(activity);
    }
}
