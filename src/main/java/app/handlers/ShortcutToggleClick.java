package app.handlers;

import android.view.View;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

/**
 * Shortcuts switch. Every click marks unsaved changes, the options are covered while the switch is
 * off, and the preview's labels follow the switch.
 */
public final class ShortcutToggleClick implements android.view.View.OnClickListener {

    public final AnimeShortcutActivity activity;

    public ShortcutToggleClick(AnimeShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeBaseActivity activity = this.activity;
        activity.hasUnsavedChanges = true;
        if (activity.binding().shortcutSwitch.isChecked()) {
            activity.binding().disabledOverlay.setVisibility(View.GONE);
        } else {
            activity.binding().disabledOverlay.setVisibility(View.VISIBLE);
        }
        activity.binding().watchPreview.setShortCutVisible(activity.binding().shortcutSwitch.isChecked());
    }
}
