/*
 * Handles the second slot, alongside the first-slot handler. With kind 0 the clicked position
 * becomes the second complication index and the preview is redrawn; with any other kind it becomes
 * the top-right shortcut position and that corner is redrawn. Every click marks unsaved changes.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeShortcutActivity;

public final class ItemSelectHandler implements AdapterView.OnItemClickListener {

    public final int kind;
    public final AnimeBaseActivity owner;

    public ItemSelectHandler(AnimeBaseActivity owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (kind) {
            case 0:
                AnimeComplicationActivity animeComplicationActivity = (AnimeComplicationActivity) owner;
                animeComplicationActivity.hasUnsavedChanges = true;
                animeComplicationActivity.secondComplicationIndex = position;
                // This is the same call as for the first slot, but false marks the second
                // complication as the one changed and the second index is passed. The first index
                // is still read, so both icons stay drawn.
                animeComplicationActivity.binding().watchPreview.updateComplication(animeComplicationActivity.getComplicationIcons().getResourceId(animeComplicationActivity.firstComplicationIndex, 0), animeComplicationActivity.getComplicationIcons().getResourceId(animeComplicationActivity.secondComplicationIndex, 0), animeComplicationActivity.currentStyle, false, animeComplicationActivity.secondComplicationIndex, animeComplicationActivity.currentTheme, animeComplicationActivity.currentFormat);
                return;
            default:
                AnimeShortcutActivity animeShortcutActivity = (AnimeShortcutActivity) owner;
                animeShortcutActivity.hasUnsavedChanges = true;
                animeShortcutActivity.topRightPos = position;
                // shortcutFor maps the list position to what the top-right corner shows.
                animeShortcutActivity.binding().watchPreview.setTopRight(animeShortcutActivity.shortcutFor(position));
                return;
        }
    }
}
