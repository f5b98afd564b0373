/*
 * Dialog callback that does nothing on the positive choice and, on the negative choice, calls
 * openPlayStoreOnWearDevicesWithoutApp on the activity's wear helper.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import helpers.DialogHelper;

public final class DiscardCallback implements DialogHelper.DialogCallback {
    public final AnimeBaseActivity activity;

    public DiscardCallback(AnimeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        this.activity.wearHelper().openPlayStoreOnWearDevicesWithoutApp();
    }
}
