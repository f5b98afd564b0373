/*
 * Click listener for the subscribe screen's continue button; it routes the tap through the
 * activity's back handling.
 */
package handlers;

import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;

/**
 * "Continue" without buying: the same as back on the subscribe screen (on to the picker when opened from
 * the splash, then close).
 */
public final class ContinueClick implements View.OnClickListener {
    public final AnimeSubscribeActivity activity;

    public ContinueClick(AnimeSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Whatever the activity's onBackPressed does applies here as well, including the move on
        // to the picker.
        activity.onBackPressed();
    }
}
