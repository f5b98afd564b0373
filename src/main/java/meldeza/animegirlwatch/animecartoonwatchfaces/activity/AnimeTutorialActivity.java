/*
 * Shows a static tutorial layout whose close button uses ComplicationClick with kind 1; the
 * complication screen's save button uses the same handler with kind 0.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

import app.handlers.ComplicationClick;

/**
 * How to apply a face, opened from the more-menu. The close button finishes the screen.
 */
public final class AnimeTutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.close_button).setOnClickListener(new ComplicationClick(this, 1));
    }
}
