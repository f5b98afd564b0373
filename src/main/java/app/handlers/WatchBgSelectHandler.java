package app.handlers;

import android.content.Intent;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSeeAllWatchFacesActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;

import adapters.WatchFaceAdapter.WatchBgSelectListener;
import collections.ListUtils;
import helpers.BillingPreferences;

/**
 * Handles watch-face taps and the "see all" action on the background picker. Digital and analog
 * modes keep separate lists, indexes and saved positions.
 */
public final class WatchBgSelectHandler implements WatchBgSelectListener {

    public final AnimeSelectWatchBGActivity activity;

    public WatchBgSelectHandler(AnimeSelectWatchBGActivity animeSelectWatchBGActivity) {
        this.activity = animeSelectWatchBGActivity;
    }

    @Override
    public final void selectWatchType(String url) {
        AnimeSelectWatchBGActivity owner;
        String selectedUrl;
        // The "watch_type_digital" preference decides which list and index this tap updates. When
        // it is unset, digital mode applies.
        if (this.activity.getPrefs().getBoolean("watch_type_digital", true)) {
            this.activity.getBinding().digitalButton.setBackgroundResource(R.drawable.btn_selected);
            this.activity.getBinding().analogButton.setBackgroundResource(R.drawable.my_btn_unselected);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity = this.activity;
            // The preview, the saved position, the stored "selected_url" and the activity's
            // selectedUrl all come from the list entry at this found index, not from url directly.
            animeSelectWatchBGActivity.digitalSelectedIndex = ListUtils.indexOf(animeSelectWatchBGActivity.digitalMainList, url);
            this.activity.getPrefs().putInt("selected_digital_pos", this.activity.digitalSelectedIndex);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity2 = this.activity;
            String previewUrl = animeSelectWatchBGActivity2.digitalMainList.get(animeSelectWatchBGActivity2.digitalSelectedIndex);
            animeSelectWatchBGActivity2.loadPreview(previewUrl);
            BillingPreferences preferences = this.activity.getPrefs();
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity3 = this.activity;
            String savedUrl = animeSelectWatchBGActivity3.digitalMainList.get(animeSelectWatchBGActivity3.digitalSelectedIndex);
            preferences.editor.putString("selected_url", savedUrl).apply();
            owner = this.activity;
            selectedUrl = owner.digitalMainList.get(owner.digitalSelectedIndex);
        } else {
            this.activity.getBinding().digitalButton.setBackgroundResource(R.drawable.my_btn_unselected);
            this.activity.getBinding().analogButton.setBackgroundResource(R.drawable.btn_selected);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity = this.activity;
            animeSelectWatchBGActivity.selectedAnalogIndex = ListUtils.indexOf(animeSelectWatchBGActivity.urlList, url);
            this.activity.getPrefs().putInt("selected_analog_pos", this.activity.selectedAnalogIndex);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity2 = this.activity;
            String previewUrl = animeSelectWatchBGActivity2.urlList.get(animeSelectWatchBGActivity2.selectedAnalogIndex);
            animeSelectWatchBGActivity2.loadPreview(previewUrl);
            BillingPreferences preferences = this.activity.getPrefs();
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity3 = this.activity;
            String savedUrl = animeSelectWatchBGActivity3.urlList.get(animeSelectWatchBGActivity3.selectedAnalogIndex);
            preferences.putString("selected_url", savedUrl);
            owner = this.activity;
            selectedUrl = owner.urlList.get(owner.selectedAnalogIndex);
        }
        // openSeeAll reads this field, so it must be set before the user can open the full list.
        owner.selectedUrl = selectedUrl;
    }

    @Override
    public final void openSeeAll() {
        // The extras carry the current mode and the list for that mode, so the next screen shows
        // the same set as the picker.
        Intent intent = new Intent(this.activity, AnimeSeeAllWatchFacesActivity.class);
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = this.activity;
        intent.putExtra("selected_pos", animeSelectWatchBGActivity.selectedAnalogIndex);
        intent.putExtra("selected_url", animeSelectWatchBGActivity.selectedUrl);
        intent.putExtra("type", animeSelectWatchBGActivity.getPrefs().prefs.getBoolean("watch_type_digital", true));
        intent.putStringArrayListExtra("url_list", this.activity.getPrefs().prefs.getBoolean("watch_type_digital", true) ? this.activity.digitalMainList : this.activity.urlList);
        // The intent goes through seeAllLauncher, so the result returns to this activity.
        this.activity.seeAllLauncher.launch(intent);
        com.google.nativetemplates.utils.c_2.f(this.activity);
    }
}
