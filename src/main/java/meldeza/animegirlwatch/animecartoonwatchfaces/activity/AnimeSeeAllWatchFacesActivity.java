/*
 * Shows the watch face asset paths passed in the intent as a three-column grid and hands taps back
 * through WatchFaceSelectListener. The intent supplies url_list for the items, type for the title,
 * selected_url for the marked face and selected_pos for the scroll position. The ad flag comes
 * from BillingPreferences.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

import adapters.WatchFaceAdapter;
import app.handlers.WatchFaceSelectListener;
import helpers.BillingPreferences;

/**
 * Every face of the picker's current mode in a grid, the selected one marked. A tap returns its
 * "position" and "path" to the picker (WatchFaceSelectListener).
 */
public final class AnimeSeeAllWatchFacesActivity extends AppCompatActivity {
    public List<String> watchFacePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("url_list");
        // A missing url_list keeps the empty list, so the grid shows nothing.
        if (paths != null) {
            this.watchFacePaths = paths;
        }
        ((TextView) findViewById(R.id.see_all_title)).setText(getIntent().getBooleanExtra("type", true) ? R.string.digital_faces : R.string.analog_faces);

        WatchFaceAdapter adapter = new WatchFaceAdapter(this);
        adapter.watchFaceSelectedCallback = new WatchFaceSelectListener(this);
        adapter.isRemoveAd = new BillingPreferences(this).isRemoveAd();
        adapter.setWatchList(this.watchFacePaths);
        adapter.setSelectedWatch(getIntent().getStringExtra("selected_url"));
        RecyclerView recyclerView = findViewById(R.id.see_all_recycler_view);
        // Three faces per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Scrolls to the given adapter position, or to the top when the extra is absent.
        recyclerView.scrollToPosition(getIntent().getIntExtra("selected_pos", 0));
    }
}
