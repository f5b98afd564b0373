package app.handlers;

import android.view.View;

import adapters.WatchFaceAdapter;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import checks.NullChecks;

public final class DigitalModeClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;

    public DigitalModeClickListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = activity;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        NullChecks.checkParameterNotNull(animeSelectWatchBGActivity, "this$0");
        animeSelectWatchBGActivity.getBinding().digitalButton.setSelected(true);
        animeSelectWatchBGActivity.getBinding().analogButton.setSelected(false);
        animeSelectWatchBGActivity.getBinding().formatButton.setVisibility(0);
        animeSelectWatchBGActivity.getBinding().digitalButton.setBackgroundResource(R.drawable.btn_selected);
        animeSelectWatchBGActivity.getBinding().analogButton.setBackgroundResource(R.drawable.my_btn_unselected);
        animeSelectWatchBGActivity.digitalSelectedIndex = animeSelectWatchBGActivity.getPrefs().preferences.getInt("selected_digital_pos", 0);
        WatchFaceAdapter adapter = animeSelectWatchBGActivity.watchFaceAdapter;
        NullChecks.checkNotNull(adapter);
        adapter.setItems(animeSelectWatchBGActivity.digitalSelection);
        String str = animeSelectWatchBGActivity.digitalWatchFiles.get(animeSelectWatchBGActivity.digitalSelectedIndex);
        NullChecks.checkExpressionNotNull(str, "digitalMainList[digitalSelectedIndex]");
        animeSelectWatchBGActivity.selectedUrl = str;
        WatchFaceAdapter adapter2 = animeSelectWatchBGActivity.watchFaceAdapter;
        NullChecks.checkNotNull(adapter2);
        adapter2.setSelectedItem(animeSelectWatchBGActivity.digitalWatchFiles.get(animeSelectWatchBGActivity.digitalSelectedIndex));
        animeSelectWatchBGActivity.getPrefs().putBoolean("watch_type_digital", true);
        String str2 = animeSelectWatchBGActivity.digitalWatchFiles.get(animeSelectWatchBGActivity.digitalSelectedIndex);
        NullChecks.checkExpressionNotNull(str2, "digitalMainList[digitalSelectedIndex]");
        animeSelectWatchBGActivity.loadData(str2);
    }
}
