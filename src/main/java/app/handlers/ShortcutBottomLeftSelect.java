/*
 * Handles clicks in the bottom-left shortcut list. The clicked position becomes bottomLeftPos, the
 * activity is marked as having unsaved changes, and the preview's bottom-left corner shows the
 * shortcut that shortcutFor maps that position to.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

public final class ShortcutBottomLeftSelect implements android.widget.AdapterView.OnItemClickListener {

    public final AnimeShortcutActivity activity;

    public ShortcutBottomLeftSelect(AnimeShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AnimeShortcutActivity activity = this.activity;
        activity.hasUnsavedChanges = true;
        activity.bottomLeftPos = position;
        activity.binding().watchPreview.setBottomLeft(activity.shortcutFor(position));
    }
}
