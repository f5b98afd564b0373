/*
 * Shows the privacy policy layout resource and nothing else, with no state or input handling of
 * its own.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

/**
 * The privacy policy, opened from the more-menu.
 */
public final class AnimePrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
