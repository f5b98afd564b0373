/*
 * Listens to the watch face list of the background picker. selectWatchType reads the digital or
 * analog mode from prefs, highlights the matching button, and finds the chosen url in that mode's
 * list. It then saves the position and url to prefs, loads the preview and records selectedUrl on
 * the activity. openSeeAll passes the current mode's position, url and list to the see-all screen,
 * and shows an interstitial after launching it.
 */
package app.handlers;

import com.google.nativetemplates.utils.InterstitialHelper;

import android.content.Intent;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSeeAllWatchFacesActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;

import adapters.WatchFaceAdapter.WatchBgSelectListener;
import helpers.BillingPreferences;

public final class WatchBgSelectHandler implements WatchBgSelectListener {

    public final AnimeSelectWatchBGActivity activity;

    public WatchBgSelectHandler(AnimeSelectWatchBGActivity animeSelectWatchBGActivity) {
        this.activity = animeSelectWatchBGActivity;
    }

    @Override
    public final void selectWatchType(String url) {
        AnimeSelectWatchBGActivity owner;
        String selectedUrl;
        // The mode defaults to digital when the key has never been saved.
        if (this.activity.prefs().getBoolean("watch_type_digital", true)) {
            this.activity.binding().digitalButton.setBackgroundResource(R.drawable.btn_selected);
            this.activity.binding().analogButton.setBackgroundResource(R.drawable.my_btn_unselected);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity = this.activity;
            // indexOf returns -1 when url is not in the digital list, and the get calls below then
            // throw, so url must come from that list.
            animeSelectWatchBGActivity.selectedDigitalPos = animeSelectWatchBGActivity.digitalWatchFiles.indexOf(url);
            this.activity.prefs().putInt("selected_digital_pos", this.activity.selectedDigitalPos);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity2 = this.activity;
            String previewUrl = animeSelectWatchBGActivity2.digitalWatchFiles.get(animeSelectWatchBGActivity2.selectedDigitalPos);
            animeSelectWatchBGActivity2.loadPreview(previewUrl);
            BillingPreferences preferences = this.activity.prefs();
            AnimeSelectWatchBGActivity selectActivity = this.activity;
            String savedUrl = selectActivity.digitalWatchFiles.get(selectActivity.selectedDigitalPos);
            // In this branch the url is written through the editor and applied directly.
            preferences.editor.putString("selected_url", savedUrl).apply();
            owner = this.activity;
            selectedUrl = owner.digitalWatchFiles.get(owner.selectedDigitalPos);
        } else {
            this.activity.binding().digitalButton.setBackgroundResource(R.drawable.my_btn_unselected);
            this.activity.binding().analogButton.setBackgroundResource(R.drawable.btn_selected);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity = this.activity;
            animeSelectWatchBGActivity.selectedAnalogPos = animeSelectWatchBGActivity.analogWatchFiles.indexOf(url);
            this.activity.prefs().putInt("selected_analog_pos", this.activity.selectedAnalogPos);
            AnimeSelectWatchBGActivity animeSelectWatchBGActivity2 = this.activity;
            String previewUrl = animeSelectWatchBGActivity2.analogWatchFiles.get(animeSelectWatchBGActivity2.selectedAnalogPos);
            animeSelectWatchBGActivity2.loadPreview(previewUrl);
            BillingPreferences preferences = this.activity.prefs();
            AnimeSelectWatchBGActivity selectActivity = this.activity;
            String savedUrl = selectActivity.analogWatchFiles.get(selectActivity.selectedAnalogPos);
            preferences.putString("selected_url", savedUrl);
            owner = this.activity;
            selectedUrl = owner.analogWatchFiles.get(owner.selectedAnalogPos);
        }
        // After either branch, selectedUrl holds the list entry at the new position. For a list
        // without duplicates this equals url. With duplicates, indexOf picks the first match: a
        // list [a, b, a] with url a gives position 0.
        owner.selectedUrl = selectedUrl;
    }

    @Override
    public final void openSeeAll() {
        Intent intent = new Intent(this.activity, AnimeSeeAllWatchFacesActivity.class);
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = this.activity;
        // The position, type flag and list each follow the current mode, which defaults to
        // digital.
        intent.putExtra("selected_pos", animeSelectWatchBGActivity.prefs().sharedPreferences.getBoolean("watch_type_digital", true) ? animeSelectWatchBGActivity.selectedDigitalPos : animeSelectWatchBGActivity.selectedAnalogPos);
        intent.putExtra("selected_url", animeSelectWatchBGActivity.selectedUrl);
        intent.putExtra("type", animeSelectWatchBGActivity.prefs().sharedPreferences.getBoolean("watch_type_digital", true));
        intent.putStringArrayListExtra("url_list", this.activity.prefs().sharedPreferences.getBoolean("watch_type_digital", true) ? this.activity.digitalWatchFiles : this.activity.analogWatchFiles);
        // The see-all screen is started through the activity's launcher rather than startActivity,
        // and the interstitial is shown right after launch.
        this.activity.getActivityLauncher().launch(intent);
        InterstitialHelper.show(this.activity);
    }
}
