/*
 * Switches the watch selection screen to analog mode when its button is clicked. It swaps the
 * selected state and backgrounds of the two mode buttons and hides the time-format switch. It then
 * restores the last analog position from shared preferences, points the activity's adapter at the
 * analog list, records the mode and previews the chosen face. DigitalModeClickListener writes the
 * same activity fields with the opposite values, so the two listeners together keep the mode, the
 * position and the preview consistent.
 */
package app.handlers;

import android.view.View;

import adapters.WatchFaceAdapter;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AnalogModeClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;

    public AnalogModeClickListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = activity;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(animeSelectWatchBGActivity, "this$0");
        animeSelectWatchBGActivity.binding().digitalButton.setSelected(false);
        animeSelectWatchBGActivity.binding().analogButton.setSelected(true);
        // 8 is View.GONE, so the switch also gives up its layout space; the digital listener shows
        // it again with 0 (View.VISIBLE).
        animeSelectWatchBGActivity.binding().timeFormatSwitch.setVisibility(8);
        animeSelectWatchBGActivity.binding().digitalButton.setBackgroundResource(R.drawable.my_btn_unselected);
        animeSelectWatchBGActivity.binding().analogButton.setBackgroundResource(R.drawable.btn_selected);
        // Defaults to 0 when nothing has been saved yet. The value is used as an index into
        // analogWatchFiles by both get calls below, so it must lie within that list.
        animeSelectWatchBGActivity.selectedAnalogPos = animeSelectWatchBGActivity.prefs().sharedPreferences.getInt("selected_analog_pos", 0);
        WatchFaceAdapter adapter = animeSelectWatchBGActivity.getAdapter();
        Intrinsics.checkNotNull(adapter);
        adapter.setWatchList(animeSelectWatchBGActivity.analogSelection);
        adapter.setSelectedWatch(animeSelectWatchBGActivity.analogWatchFiles.get(animeSelectWatchBGActivity.selectedAnalogPos));
        // Records the mode as analog so that later reads of "watch_type_digital" see the current
        // mode.
        animeSelectWatchBGActivity.prefs().putBoolean("watch_type_digital", false);
        String url = animeSelectWatchBGActivity.analogWatchFiles.get(animeSelectWatchBGActivity.selectedAnalogPos);
        Intrinsics.checkNotNullExpressionValue(url, "urlList[selectedAnalogIndex]");
        // selectedUrl is set to the same entry that is previewed, so later actions on the activity
        // act on the face now shown.
        animeSelectWatchBGActivity.selectedUrl = url;
        animeSelectWatchBGActivity.loadPreview(url);
    }
}
