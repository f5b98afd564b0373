/*
 * Handles list item clicks for the first slot of a watch preview, with kind choosing the screen.
 * With 0 it stores the clicked position as the first complication index and redraws the
 * complication preview; any other kind stores it as the top-left shortcut position and redraws
 * that corner. Both branches mark the activity as having unsaved changes.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    public final int kind;
    public final AnimeBaseActivity owner;

    public ItemClickHandler(AnimeBaseActivity owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (kind) {
            case 0:
                AnimeComplicationActivity animeComplicationActivity = (AnimeComplicationActivity) owner;
                animeComplicationActivity.hasUnsavedChanges = true;
                animeComplicationActivity.firstComplicationIndex = position;

                // Both icon ids are read from the icon array at the current first and second
                // indexes, with 0 when an entry is not a resource. true marks the first
                // complication as the one changed, and the new first index is passed with it.
                animeComplicationActivity.binding().watchPreview.updateComplication(animeComplicationActivity.getComplicationIcons().getResourceId(animeComplicationActivity.firstComplicationIndex, 0), animeComplicationActivity.getComplicationIcons().getResourceId(animeComplicationActivity.secondComplicationIndex, 0), animeComplicationActivity.currentStyle, true, animeComplicationActivity.firstComplicationIndex, animeComplicationActivity.currentTheme, animeComplicationActivity.currentFormat);
                return;
            default:
                AnimeShortcutActivity animeShortcutActivity = (AnimeShortcutActivity) owner;
                animeShortcutActivity.hasUnsavedChanges = true;
                animeShortcutActivity.topLeftPos = position;
                animeShortcutActivity.binding().watchPreview.setTopLeft(animeShortcutActivity.shortcutFor(position));
                return;
        }
    }
}
