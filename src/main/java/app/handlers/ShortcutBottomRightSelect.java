/*
 * Handles clicks in the bottom-right shortcut list. The clicked position becomes bottomRightPos,
 * the activity is marked as having unsaved changes, and the preview's bottom-right corner shows
 * the shortcut that shortcutFor maps that position to.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

public final class ShortcutBottomRightSelect implements AdapterView.OnItemClickListener {

    public final AnimeShortcutActivity activity;

    public ShortcutBottomRightSelect(AnimeShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AnimeShortcutActivity activity = this.activity;
        activity.hasUnsavedChanges = true;
        activity.bottomRightPos = position;
        activity.binding().watchPreview.setBottomRight(activity.shortcutFor(position));
    }
}
