/*
 * Receives the result of the "see all" screen and hands the chosen face path to the same selection
 * handler that a tap on the picker uses.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;

/**
 * Result of the "see all" screen: the face picked there ("path") is selected on the picker as a tap on it
 * would.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final AnimeSelectWatchBGActivity activity;

    public ActivityResultHandler(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled result, a missing intent or a missing "path" extra does nothing, so backing
        // out of see-all leaves the selection unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getStringExtra("path") != null) {
            // A fresh handler is built for each result, so no state carries over from one result
            // to the next.
            new WatchBgSelectHandler(activity).selectWatchType(data.getStringExtra("path"));
        }
    }
}
