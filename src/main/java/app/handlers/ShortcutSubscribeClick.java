package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.ShortcutMainThreadCallback;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.ShortcutSendCheck;

/**
 * Save button for shortcuts. With access allowed it starts the wear check and posts a follow-up 500
 * ms later; otherwise it flags and opens the subscribe screen.
 */
public final class ShortcutSubscribeClick implements android.view.View.OnClickListener {

    public final AnimeShortcutActivity activity;

    public ShortcutSubscribeClick(AnimeShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeShortcutActivity activity = this.activity;
        if (activity.prefs().isAccessAllowed()) {
            activity.wearHelper().initialize(activity, new ShortcutMainThreadCallback(activity));
            view.postDelayed(new ShortcutSendCheck(activity, 1), 500);
            return;
        }
        activity.togglePending = true;
        Context context = activity.context;
        activity.startActivity(new Intent(context, AnimeSubscribeActivity.class));
    }
}
