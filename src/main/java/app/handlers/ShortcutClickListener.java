/*
 * Opens AnimeShortcutActivity for the currently selected analog face, passing its file entry and
 * position as extras, and then asks InterstitialHelper to show an interstitial on the activity.
 */
package app.handlers;

import com.google.nativetemplates.utils.InterstitialHelper;

import android.content.Intent;
import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;

    public ShortcutClickListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = activity;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(animeSelectWatchBGActivity, "this$0");
        // The activity's context field must be set before clicks arrive. Otherwise the
        // uninitialized-property exception is thrown.
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity2 = animeSelectWatchBGActivity.context;
        if (animeSelectWatchBGActivity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Intent intent = new Intent(animeSelectWatchBGActivity2, (Class<?>) AnimeShortcutActivity.class);
        // Both extras come from analogWatchFiles and selectedAnalogPos whatever the current mode.
        // "selected_url_list" carries that single element.
        intent.putExtra("selected_url_list", animeSelectWatchBGActivity.analogWatchFiles.get(animeSelectWatchBGActivity.selectedAnalogPos));
        intent.putExtra("selected_pos", animeSelectWatchBGActivity.selectedAnalogPos);
        animeSelectWatchBGActivity.startActivity(intent);
        // Called after startActivity, so the shortcut screen is launched before the interstitial
        // is requested.
        InterstitialHelper.show(animeSelectWatchBGActivity);
    }
}
