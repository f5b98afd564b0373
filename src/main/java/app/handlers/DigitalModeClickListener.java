/*
 * Switches the watch selection screen to digital mode when its button is clicked. It swaps the
 * selected state and backgrounds of the mode buttons and shows the time-format switch. It then
 * restores the last digital position from shared preferences, loads the digital list into the
 * adapter, records the mode and previews the chosen face. It mirrors AnalogModeClickListener over
 * the digital fields.
 */
package app.handlers;

import android.view.View;

import adapters.WatchFaceAdapter;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DigitalModeClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;

    public DigitalModeClickListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = activity;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(animeSelectWatchBGActivity, "this$0");
        animeSelectWatchBGActivity.binding().digitalButton.setSelected(true);
        animeSelectWatchBGActivity.binding().analogButton.setSelected(false);
        // 0 is View.VISIBLE; the analog listener hides the switch again with 8.
        animeSelectWatchBGActivity.binding().timeFormatSwitch.setVisibility(0);
        animeSelectWatchBGActivity.binding().digitalButton.setBackgroundResource(R.drawable.btn_selected);
        animeSelectWatchBGActivity.binding().analogButton.setBackgroundResource(R.drawable.my_btn_unselected);
        // Defaults to 0 when nothing has been saved yet. The value indexes digitalWatchFiles twice
        // below, so it must lie within that list.
        animeSelectWatchBGActivity.selectedDigitalPos = animeSelectWatchBGActivity.prefs().sharedPreferences.getInt("selected_digital_pos", 0);
        WatchFaceAdapter adapter = animeSelectWatchBGActivity.getAdapter();
        Intrinsics.checkNotNull(adapter);
        adapter.setWatchList(animeSelectWatchBGActivity.digitalSelection);
        String url = animeSelectWatchBGActivity.digitalWatchFiles.get(animeSelectWatchBGActivity.selectedDigitalPos);
        Intrinsics.checkNotNullExpressionValue(url, "digitalMainList[digitalSelectedIndex]");
        animeSelectWatchBGActivity.selectedUrl = url;
        // Both this call and url read the same element, so setting selectedUrl before the adapter
        // selection does not change the outcome.
        adapter.setSelectedWatch(animeSelectWatchBGActivity.digitalWatchFiles.get(animeSelectWatchBGActivity.selectedDigitalPos));
        // Stores true so that later reads of "watch_type_digital" know digital mode is active.
        animeSelectWatchBGActivity.prefs().putBoolean("watch_type_digital", true);
        animeSelectWatchBGActivity.loadPreview(url);
    }
}
