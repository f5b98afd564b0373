/*
 * Returns a chosen watch face to the caller of the see-all screen: the selected position and its
 * path go into the result Intent, and the activity finishes.
 */
package app.handlers;

import android.content.Intent;

import adapters.WatchFaceAdapter;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSeeAllWatchFacesActivity;

public final class WatchFaceSelectListener implements WatchFaceAdapter.WatchFaceSelectedCallback {
    public final AnimeSeeAllWatchFacesActivity activity;

    public WatchFaceSelectListener(AnimeSeeAllWatchFacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWatchFaceSelected(int position) {
        AnimeSeeAllWatchFacesActivity seeAllActivity = this.activity;
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("path", seeAllActivity.watchFacePaths.get(position));
        // -1 is Activity.RESULT_OK, so the caller receives the position and path extras.
        seeAllActivity.setResult(-1, intent);
        seeAllActivity.finish();
    }
}
