/*
 * Click listener that opens the subscribe screen from the picker; nothing is shown or stored
 * first.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;

/** The picker's remove-ads button: opens the subscribe screen. */
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;

    public RemoveAdsClickListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The picker stays on the back stack under the subscribe screen.
        activity.startActivity(new Intent(activity, AnimeSubscribeActivity.class));
    }
}
