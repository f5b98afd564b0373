/*
 * Reacts to the complication switch: when it is checked, the options layout and the preview's
 * complication are hidden; when unchecked, both are shown. Either way the activity is marked as
 * having unsaved changes.
 */
package app.handlers;

import android.widget.CompoundButton;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;

public final class ComplicationCheckChange implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final AnimeComplicationActivity activity;

    public ComplicationCheckChange(AnimeComplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AnimeBaseActivity activity = this.activity;
        // 8 is View.GONE and 0 is View.VISIBLE, so a checked switch hides the options.
        activity.binding().complicationOptionsLayout.setVisibility(isChecked ? 8 : 0);
        activity.binding().watchPreview.setComplicationHidden(isChecked);
        activity.hasUnsavedChanges = true;
    }
}
