/*
 * Applies the time-format switch. It stores the checked state under "is24Hour", swaps the switch
 * background between the 24-hour and 12-hour drawables, and updates the preview watch view so it
 * redraws in the new format.
 */
package app.handlers;

import android.util.Log;
import android.widget.CompoundButton;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.customviews.AnimeWatchView;
import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AnimeSelectWatchBGActivity activity;

    public TimeFormatCheckListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AnimeBaseActivity animeBaseActivity = activity;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(animeBaseActivity, "this$0");
        // Logs every toggle at error level under the tag "isChecked".
        Log.e("isChecked", "onCreate: " + isChecked);
        animeBaseActivity.prefs().putBoolean("is24Hour", isChecked);
        animeBaseActivity.binding().timeFormatSwitch.setBackgroundResource(isChecked ? R.drawable.format_24 : R.drawable.format_12);
        AnimeWatchView animeWatchView = animeBaseActivity.binding().watchPreview;
        // The flag is written straight into the view's field, so the invalidate call below is what
        // makes the preview redraw with the new format.
        animeWatchView.is24Hour = isChecked;
        animeWatchView.invalidate();
    }
}
