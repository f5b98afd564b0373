/*
 * Lets the user pick the two complications shown on the watch face, previews them, and sends the
 * choice to the watch. onCreate reuses the shared layout by hiding the other panels. It then loads
 * the stored LEFT and RIGHT positions into both dropdowns and the preview, and wires the
 * dropdowns, the complication switch and the save button to handler classes. applyComplication
 * later builds the watch message from the stored preferences, and sendMessage hands it to a
 * WearMessageTask on a new thread. The icon TypedArray is loaded on first use and recycled in
 * onDestroy.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;


import com.google.nativetemplates.utils.TemplateUtils;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

import app.handlers.ComplicationCheckChange;
import app.handlers.ComplicationClick;
import app.handlers.ItemClickHandler;
import app.handlers.ItemSelectHandler;
import app.handlers.WearMessageTask;

/**
 * Screen for the watch face's two complications (left and right). Save is for subscribers: after the
 * wear check, ComplicationApplyTask applies the whole face or only the complications to the watch.
 */
public class AnimeComplicationActivity extends AnimeBaseActivity {
    /** Dropdown entries by position; position n selects the watch's n-th system provider, 0 none. */
    public static final String[] COMPLICATION_NAMES = {"None", "Date", "Day of week", "Day and date", "Next event",
            "Time and date", "Step count", "Sunrise and sunset", "Battery", "World clock", "Unread notifications"};

    public AnimeComplicationActivity context;
    /** Positions picked in the left and right dropdowns, stored as "LEFT" and "RIGHT". */
    public int firstComplicationIndex = 1;
    public int secondComplicationIndex = 2;
    public int currentStyle;
    public int currentTheme;
    public int currentFormat;
    /** Set when save opened the subscribe screen. */
    public boolean isSubscribeOpened;
    /**
     * Null until getComplicationIcons first loads it, and recycled in onDestroy.
     */
    private TypedArray complicationIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding().root);
        TemplateUtils.load(this, this, binding().adContainer);
        context = this;

        // The screens share one layout, so every panel this screen does not use is hidden and only
        // the toolbar, complication panel and save button are shown.
        binding().shortcutPanel.setVisibility(View.GONE);
        binding().homeToolbar.setVisibility(View.GONE);
        binding().premiumBanner.setVisibility(View.GONE);
        binding().stylePanel.setVisibility(View.GONE);
        binding().colorPanel.setVisibility(View.GONE);
        binding().toolbar.setVisibility(View.VISIBLE);
        binding().complicationPanel.setVisibility(View.VISIBLE);
        binding().saveButton.setVisibility(View.VISIBLE);
        setSupportActionBar(binding().toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The defaults 1 and 2 give Date on the left and Day of week on the right. A stored value
        // must stay within 0 to 10 because it indexes COMPLICATION_NAMES directly.
        firstComplicationIndex = prefs().getInt("LEFT", 1);
        secondComplicationIndex = prefs().getInt("RIGHT", 2);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_menu_popup_item, COMPLICATION_NAMES);
        binding().firstComplicationDropdown.setAdapter(adapter);
        binding().secondComplicationDropdown.setAdapter(adapter);
        // Passing false fills the field without filtering the dropdown list to that text.
        binding().firstComplicationDropdown.setText(COMPLICATION_NAMES[firstComplicationIndex], false);
        binding().secondComplicationDropdown.setText(COMPLICATION_NAMES[secondComplicationIndex], false);
        // Each position picks the same index in R.array.complication_icon. getResourceId returns 0
        // where no drawable is set, and the preview draws nothing for 0.
        binding().watchPreview.updateComplication(getComplicationIcons().getResourceId(firstComplicationIndex, 0),
                getComplicationIcons().getResourceId(secondComplicationIndex, 0), currentStyle, true,
                firstComplicationIndex, currentTheme, currentFormat);

        // A checked switch hides the dropdowns and makes the preview draw both icons.
        boolean enabled = prefs().getBoolean("toggle_button_complication_status", false);
        binding().complicationToggle.setChecked(enabled);
        binding().complicationOptionsLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding().watchPreview.setComplicationHidden(enabled);
        boolean digital = prefs().getBoolean("watch_type_digital", true);
        // The saved face is read under the key of the current mode. When faceDir returns null, the
        // preview keeps no background and its default digital layout.
        String face = faceDir(digital, prefs().getInt(digital ? "selected_digital_pos" : "selected_analog_pos", 0));
        if (face != null) {
            binding().watchPreview.setWatchFace(face);
        }
        binding().watchPreview.is24Hour = prefs().getBoolean("is24Hour", true);

        binding().firstComplicationDropdown.setOnItemClickListener(new ItemClickHandler(this, 0));
        binding().secondComplicationDropdown.setOnItemClickListener(new ItemSelectHandler(this, 0));
        binding().complicationToggle.setOnCheckedChangeListener(new ComplicationCheckChange(this));
        binding().saveButton.setOnClickListener(new ComplicationClick(this, 0));
    }

    /** The drawables of R.array.complication_icon, by dropdown position. */
    public TypedArray getComplicationIcons() {
        if (complicationIcons == null) {
            complicationIcons = getResources().obtainTypedArray(R.array.complication_icon);
        }
        return complicationIcons;
    }

    /** Sends "toggleCom_<enabled>_<LEFT>_<RIGHT>" from the stored positions. */
    public void applyComplication(boolean enabled) {
        // Reads LEFT and RIGHT from preferences, not from the fields, so new picks must be stored
        // first. With enabled true, LEFT 3 and RIGHT 8, the message is toggleCom_true_3_8.
        message = "toggleCom_" + enabled + "_" + prefs().getInt("LEFT", 1) + "_" + prefs().getInt("RIGHT", 2);
        sendMessage(message);
    }

    @Override
    public void sendMessage(String text) {
        // Each send gets its own thread and wear client, so the message work stays off the main
        // thread.
        new Thread(new WearMessageTask(newWearClient(), this, text, 0)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, and the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A TypedArray is recycled once and not used after that; the null check covers a screen
        // that never loaded the icons.
        if (complicationIcons != null) {
            complicationIcons.recycle();
        }
        super.onDestroy();
    }
}
