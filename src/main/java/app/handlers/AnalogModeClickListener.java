package app.handlers;

import android.view.View;

import adapters.WatchFaceAdapter;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import checks.NullChecks;

public final class AnalogModeClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;

    public AnalogModeClickListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = activity;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        NullChecks.checkParameterNotNull(animeSelectWatchBGActivity, "this$0");
        animeSelectWatchBGActivity.getBinding().digitalButton.setSelected(false);
        animeSelectWatchBGActivity.getBinding().analogButton.setSelected(true);
        animeSelectWatchBGActivity.getBinding().formatButton.setVisibility(8);
        animeSelectWatchBGActivity.getBinding().digitalButton.setBackgroundResource(R.drawable.my_btn_unselected);
        animeSelectWatchBGActivity.getBinding().analogButton.setBackgroundResource(R.drawable.btn_selected);
        animeSelectWatchBGActivity.selectedAnalogIndex = animeSelectWatchBGActivity.getPrefs().preferences.getInt("selected_analog_pos", 0);
        WatchFaceAdapter adapter = animeSelectWatchBGActivity.watchFaceAdapter;
        NullChecks.checkNotNull(adapter);
        adapter.setItems(animeSelectWatchBGActivity.analogSelection);
        WatchFaceAdapter adapter2 = animeSelectWatchBGActivity.watchFaceAdapter;
        NullChecks.checkNotNull(adapter2);
        adapter2.setSelectedItem(animeSelectWatchBGActivity.analogWatchFiles.get(animeSelectWatchBGActivity.selectedAnalogIndex));
        animeSelectWatchBGActivity.getPrefs().putBoolean("watch_type_digital", false);
        String str = animeSelectWatchBGActivity.analogWatchFiles.get(animeSelectWatchBGActivity.selectedAnalogIndex);
        NullChecks.checkExpressionNotNull(str, "urlList[selectedAnalogIndex]");
        animeSelectWatchBGActivity.selectedUrl = str;
        String str2 = animeSelectWatchBGActivity.analogWatchFiles.get(animeSelectWatchBGActivity.selectedAnalogIndex);
        NullChecks.checkExpressionNotNull(str2, "urlList[selectedAnalogIndex]");
        animeSelectWatchBGActivity.loadData(str2);
    }
}
