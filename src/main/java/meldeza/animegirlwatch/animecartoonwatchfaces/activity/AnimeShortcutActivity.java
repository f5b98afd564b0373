/*
 * Lets the user pick which shortcut fills each of the four corner slots of a watch face, and turn
 * the shortcut feature on or off. onCreate shows only the shortcut panel of the shared layout and
 * chooses which slot groups are visible from the saved watch type. It then fills each dropdown and
 * the watch preview from the saved slot positions. The position fields hold the picks made on
 * screen; applyChanges writes them to preferences, and toggleShortcut reads them back and sends
 * them to the watch on a background thread. onResume settles a pending toggle from the
 * subscription status, and back handling asks before dropping unsaved changes.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import android.widget.ArrayAdapter;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

import ads.AdPresenter;

import com.google.nativetemplates.utils.TemplateUtils;

import databinding.DialogBinding;

import app.handlers.DialogConfirmClick;
import app.handlers.ItemClickHandler;
import app.handlers.ItemSelectHandler;
import app.handlers.MessageSendRunnable;
import app.handlers.ShortcutBottomLeftSelect;
import app.handlers.ShortcutBottomRightSelect;
import app.handlers.ShortcutDialogConfirm;
import app.handlers.ShortcutSubscribeClick;
import app.handlers.ShortcutToggleClick;

import helpers.DialogHelper;

import managers.AdManagerFactory;

import kotlin.jvm.internal.Intrinsics;


import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

public final class AnimeShortcutActivity extends meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Each position indexes the eleven shortcut names built in onCreate, so it must stay between 0
     * and 10, where 0 is "None". The defaults 1 to 4 match the defaults used when these are read
     * from preferences.
     */
    public int topLeftPos = 1;
    public int topRightPos = 2;
    public int bottomLeftPos = 3;
    public int bottomRightPos = 4;
    /**
     * Set to this activity in onCreate and used as the context for the discard dialog and the ad
     * presenter in onBackPressed.
     */
    public AnimeShortcutActivity context;
    /**
     * Read from anime_data.json only for digital faces; true shows the bottom slot group in place
     * of the top one.
     */
    public boolean isBottom;
    /**
     * When true, the next onResume clears it and sets the switch to match the subscription status.
     */
    public boolean togglePending;
    public boolean digitalWatch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(this.binding().root);
            TemplateUtils.load(this, this, binding().adContainer);

            // The layout is shared with other panels, so everything except the shortcut panel and
            // the plain toolbar is hidden here.
            binding().shortcutPanel.setVisibility(View.VISIBLE);
            binding().stylePanel.setVisibility(View.GONE);
            binding().colorPanel.setVisibility(View.GONE);
            binding().homeToolbar.setVisibility(View.GONE);
            binding().toolbar.setVisibility(View.VISIBLE);
            binding().saveButton.setVisibility(View.GONE);
            binding().premiumBanner.setVisibility(View.GONE);

            this.context = this;
            this.setSupportActionBar(this.binding().toolbar);

            if (this.getSupportActionBar() != null) {
                ActionBar actionBar = this.getSupportActionBar();
                Intrinsics.checkNotNull(actionBar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            // Digital is assumed when this preference was never written.
            this.digitalWatch = this.prefs().sharedPreferences.getBoolean("watch_type_digital", true);
            // Fails here if the launching intent carries no selected_url_list extra.
            Intrinsics.checkNotNull(this.getIntent().getStringExtra("selected_url_list"));
            this.getIntent().getIntExtra("selected_pos", 0);
            this.binding().loadingView.setVisibility(View.INVISIBLE);
            Log.e("watchType", "onCreate: " + this.digitalWatch);

            if (this.digitalWatch) {
                // The value is turned into text and parsed, so only a case-insensitive "true"
                // gives true and any other text gives false.
                this.isBottom = Boolean.parseBoolean(this.readJson(dataDir + "/anime_data.json").get("is_bottom").toString());
                Log.e("watchType", new StringBuilder("onCreate: ").append(this.isBottom).toString());

                // Group choice by watch type: digital with bottom shows the first and bottom
                // groups, digital without bottom shows the first and top groups, and analog shows
                // all four, including the analog group.
                if (this.isBottom) {
                    this.binding().firstShortcutGroup.setVisibility(View.VISIBLE);
                    this.binding().bottomShortcutGroup.setVisibility(View.VISIBLE);
                    this.binding().topShortcutGroup.setVisibility(View.GONE);
                } else {
                    this.binding().firstShortcutGroup.setVisibility(View.VISIBLE);
                    this.binding().bottomShortcutGroup.setVisibility(View.GONE);
                    this.binding().topShortcutGroup.setVisibility(View.VISIBLE);
                }

                this.binding().analogShortcutGroup.setVisibility(View.GONE);
            } else {
                this.binding().firstShortcutGroup.setVisibility(View.VISIBLE);
                this.binding().bottomShortcutGroup.setVisibility(View.VISIBLE);
                this.binding().topShortcutGroup.setVisibility(View.VISIBLE);
                this.binding().analogShortcutGroup.setVisibility(View.VISIBLE);
            }

            this.binding().premiumButton.setOnClickListener(new ShortcutSubscribeClick(this));
            // The switch and the overlay must agree: when the switch is off, the overlay covers
            // the controls and the preview hides its shortcuts.
            boolean toggleEnabled = this.prefs().sharedPreferences.getBoolean("toggle_button_status", false);
            this.binding().shortcutSwitch.setChecked(toggleEnabled);
            if (toggleEnabled) {
                this.binding().disabledOverlay.setVisibility(View.GONE);
                this.binding().watchPreview.setShortCutVisible(true);
            } else {
                this.binding().disabledOverlay.setVisibility(View.VISIBLE);
                this.binding().watchPreview.setShortCutVisible(false);
            }

            this.binding().shortcutSwitch.setOnClickListener(new ShortcutToggleClick(this));
            // Eleven names, so slot positions run from 0 to 10. A single adapter built from this
            // array serves all four dropdowns.
            String[] shortCutArray = new String[]{"None", "Alarm", "Calendar", "Find.Phone", "Flash", "G.Maps", "G.Play", "Settings", "Stopwatch", "Timer", "Translate"};
            ArrayAdapter shortcutAdapter = new ArrayAdapter(this, R.layout.dropdown_menu_popup_item, shortCutArray);
            this.binding().topLeftDropdown.setAdapter(shortcutAdapter);
            this.binding().topRightDropdown.setAdapter(shortcutAdapter);
            this.binding().bottomLeftDropdown.setAdapter(shortcutAdapter);
            this.binding().bottomRightDropdown.setAdapter(shortcutAdapter);
            // For example, a saved value of 5 makes the dropdown show "G.Play". A value outside 0
            // to 10 throws on the array lookup in the log line below.
            this.topLeftPos = this.prefs().sharedPreferences.getInt("TOP_LEFT", 1);
            this.binding().watchPreview.setTopLeft(shortcutFor(this.topLeftPos));
            Log.e("MyShortcut", "tlPos: " + this.topLeftPos + "____" + shortCutArray[this.topLeftPos]);
            // Position 0 ("None") leaves the dropdown text unset instead of showing "None".
            if (this.topLeftPos > 0) {
                this.binding().topLeftDropdown.setText(shortCutArray[this.topLeftPos], false);
            }

            this.topRightPos = this.prefs().sharedPreferences.getInt("TOP_RIGHT", 2);
            this.binding().watchPreview.setTopRight(shortcutFor(this.topRightPos));
            if (this.topRightPos > 0) {
                this.binding().topRightDropdown.setText(shortCutArray[this.topRightPos], false);
            }

            this.bottomLeftPos = this.prefs().sharedPreferences.getInt("BOTTOM_LEFT", 3);
            this.binding().watchPreview.setBottomLeft(shortcutFor(this.bottomLeftPos));
            if (this.bottomLeftPos > 0) {
                this.binding().bottomLeftDropdown.setText(shortCutArray[this.bottomLeftPos], false);
            }

            this.bottomRightPos = this.prefs().sharedPreferences.getInt("BOTTOM_RIGHT", 4);
            this.binding().watchPreview.setBottomRight(shortcutFor(this.bottomRightPos));
            if (this.bottomRightPos > 0) {
                this.binding().bottomRightDropdown.setText(shortCutArray[this.bottomRightPos], false);
            }

            this.binding().topLeftDropdown.setOnItemClickListener(new ItemClickHandler(this, 1));
            this.binding().topRightDropdown.setOnItemClickListener(new ItemSelectHandler(this, 1));
            this.binding().bottomLeftDropdown.setOnItemClickListener(new ShortcutBottomLeftSelect(this));
            this.binding().bottomRightDropdown.setOnItemClickListener(new ShortcutBottomRightSelect(this));
        } catch (Throwable thrown) {
            // Rethrows whatever the setup threw, checked or not, unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The premium badge is checked again on every resume, so it follows a subscription bought
        // while the user was on another screen.
        if (this.prefs().isSubscribed()) {
            this.binding().premiumBadge.setVisibility(View.GONE);
        } else {
            this.binding().premiumBadge.setVisibility(View.VISIBLE);
        }

        if (this.togglePending) {
            // The flag is cleared before use, so the sync below runs once for each pending toggle.
            this.togglePending = false;
            // For example, a subscriber gets the switch checked, toggle_button_status set to true,
            // the overlay hidden and the preview shortcuts shown. A non-subscriber gets each of
            // these reversed.
            boolean isSubscribed = this.prefs().isSubscribed();
            if (isSubscribed) {
                this.binding().shortcutSwitch.setChecked(true);
                this.prefs().putBoolean("toggle_button_status", true);
                this.binding().disabledOverlay.setVisibility(View.GONE);
            } else {
                this.prefs().putBoolean("toggle_button_status", false);
                this.binding().shortcutSwitch.setChecked(false);
                this.binding().disabledOverlay.setVisibility(View.VISIBLE);
            }

            this.binding().watchPreview.setShortCutVisible(isSubscribed);
        }
    }

    public final void toggleShortcut(boolean enabled) {
        // The message is built from the stored slot values, not the fields, so with nothing saved
        // and enabled true it reads toggleShort_true_1_2_3_4.
        String msg = "toggleShort_" + enabled + "_" + this.prefs().sharedPreferences.getInt("TOP_LEFT", 1) + "_" + this.prefs().sharedPreferences.getInt("TOP_RIGHT", 2) + "_" + this.prefs().sharedPreferences.getInt("BOTTOM_LEFT", 3) + "_" + this.prefs().sharedPreferences.getInt("BOTTOM_RIGHT", 4);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Wearable.API);
        // The client and message go to MessageSendRunnable, which runs on a new thread so the send
        // happens off the UI thread.
        GoogleApiClient mClient = builder.build();
        (new Thread(new MessageSendRunnable(mClient, msg, this, 0))).start();
    }

    /**
     * Stores the four picked slots and the switch, then sends them to the watch.
     */
    public final void applyChanges(boolean enabled) {
        // The fields are stored first, which makes toggleShortcut, reading from preferences, send
        // these picks.
        this.prefs().putInt("TOP_LEFT", this.topLeftPos);
        this.prefs().putInt("TOP_RIGHT", this.topRightPos);
        this.prefs().putInt("BOTTOM_LEFT", this.bottomLeftPos);
        this.prefs().putInt("BOTTOM_RIGHT", this.bottomRightPos);
        this.prefs().putBoolean("toggle_button_status", enabled);
        this.toggleShortcut(enabled);
    }

    /**
     * The message for the slots picked on screen, in toggleShortcut's form.
     */
    public final String shortcutMessage(boolean enabled) {
        // This matches what toggleShortcut sends only after applyChanges has stored these fields.
        // For example, positions 0, 5, 3 and 10 with false give toggleShort_false_0_5_3_10.
        return "toggleShort_" + enabled + "_" + this.topLeftPos + "_" + this.topRightPos + "_" + this.bottomLeftPos + "_" + this.bottomRightPos;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // This menu id goes through the back handling below, and the item is then also passed to
        // the superclass.
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // hasUnsavedChanges comes from the base activity; when it is set, leaving goes through a
        // confirmation dialog.
        if (this.hasUnsavedChanges) {
            DialogHelper.instance.showDialog(this.context, "Discard Changes", "Changes will not be saved.\nDo you want to proceed?", "NO", "YES", true, new DialogHelper.DialogCallback() {
                @Override
                public final void onPositive() {
                    // The positive choice closes the screen without saving the slot picks held in
                    // the fields.
                    prefs().putBoolean("toggle_button_status", prefs().getBoolean("toggle_button_status", false));
                    finish();
                }

                @Override
                public final void onNegative() {
                    // No action needed
                }
            });
        } else {
            // With nothing unsaved, an ad may show first; normal back handling runs here only when
            // show returns false.
            AdPresenter adPresenter = AdManagerFactory.create(this.context);
            if (!adPresenter.show(this.context, true)) {
                super.onBackPressed();
            }
        }
    }

    public final void showPopup() {
        // The dialog and its binding are final, so both click handlers can be given the same
        // dialog to act on.
        final Dialog dialog = new Dialog(this);
        final DialogBinding binding = DialogBinding.inflate(this.getLayoutInflater());
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(binding.root);
        binding.leftButton.setOnClickListener(new DialogConfirmClick(this, dialog, 1));
        binding.rightButton.setOnClickListener(new ShortcutDialogConfirm(this, dialog));
        dialog.show();
    }

    // Rethrows checked exceptions (such as from the JSON lookup) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so this cast never fails and the original throwable leaves
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) for the compiler.
        throw (T) thrown;
    }
}
