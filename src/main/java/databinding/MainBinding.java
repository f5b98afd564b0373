/*
 * Holds the views of R.layout.main, with every reference looked up once in the constructor from a
 * freshly inflated tree. The fields fall into three groups: the picker, the shortcut screen and
 * the complication screen. Subclasses of AnimeBaseActivity reach this single instance through
 * binding() and show or hide the panels for their own screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.customviews.AnimeWatchView;

/**
 * Views of R.layout.main, the one layout behind AnimeBaseActivity.binding(). It holds the picker,
 * shortcut and complication panels together; each screen shows its own panel.
 */
public final class MainBinding {
    public final LinearLayout root;
    /**
     * Container that holds the banner ad at the bottom of every screen.
     */
    public final FrameLayout adContainer;

    // Picker
    public final LinearLayout homeToolbar;
    /**
     * The three tab icons each pair with the indicator view below them (home, customize, watch).
     */
    public final TextView homeTabIcon;
    public final TextView customizeTabIcon;
    public final TextView watchTabIcon;
    public final View homeTabIndicator;
    public final View customizeTabIndicator;
    public final View watchTabIndicator;
    /**
     * Share and more buttons of the picker's top bar.
     */
    public final TextView shareButton;
    public final TextView moreButton;
    public final ScrollView scrollView;
    /**
     * Live preview of the selected face.
     */
    public final AnimeWatchView watchPreview;
    /**
     * Progress view for the preview while it loads.
     */
    public final ProgressBar loadingView;
    /**
     * Banner and button that lead to the subscribe screen.
     */
    public final LinearLayout premiumBanner;
    public final TextView removeAdsButton;
    /**
     * Style panel with the digital and analog choice and the time-format check box.
     */
    public final LinearLayout stylePanel;
    public final TextView digitalButton;
    public final TextView analogButton;
    public final CheckBox timeFormatSwitch;
    /**
     * The strip of face tiles.
     */
    public final RecyclerView watchBgRecyclerView;
    /**
     * Buttons below the strip; actionButton is the one that ActionClickListener wires to the
     * complication screen.
     */
    public final TextView viewButton;
    public final TextView shortcutButton;
    public final TextView actionButton;
    public final LinearLayout colorPanel;

    // Sub-screens
    public final Toolbar toolbar;

    // Shortcut screen
    public final LinearLayout shortcutPanel;
    /**
     * Premium badge and on/off switch of the shortcut screen.
     */
    public final TextView premiumBadge;
    public final SwitchCompat shortcutSwitch;
    /**
     * Groups of shortcut controls that the screen shows or hides by face type.
     */
    public final LinearLayout firstShortcutGroup;
    public final LinearLayout bottomShortcutGroup;
    public final LinearLayout topShortcutGroup;
    public final LinearLayout analogShortcutGroup;
    /**
     * One dropdown per corner; the shortcut string that applyWatchFace sends holds one slot index
     * per corner, stored as TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT and BOTTOM_RIGHT.
     */
    public final AutoCompleteTextView topLeftDropdown;
    public final AutoCompleteTextView topRightDropdown;
    public final AutoCompleteTextView bottomLeftDropdown;
    public final AutoCompleteTextView bottomRightDropdown;
    /**
     * Overlay and premium button shown over the shortcut options.
     */
    public final View disabledOverlay;
    public final TextView premiumButton;

    // Complication screen
    public final LinearLayout complicationPanel;
    /**
     * Complication on/off toggle, with its two slot dropdowns matching the LEFT and RIGHT indices
     * in the complication string.
     */
    public final SwitchCompat complicationToggle;
    public final AutoCompleteTextView firstComplicationDropdown;
    public final AutoCompleteTextView secondComplicationDropdown;
    /**
     * The options group and the save button of the complication screen.
     */
    public final View complicationOptionsLayout;
    public final TextView saveButton;

    /**
     * Every id must be present in R.layout.main, because findViewById returns null for a missing
     * id and the field would stay null.
     */
    private MainBinding(LinearLayout root) {
        this.root = root;
        this.adContainer = root.findViewById(R.id.ad_container);
        this.homeToolbar = root.findViewById(R.id.home_toolbar);
        this.homeTabIcon = root.findViewById(R.id.home_tab_icon);
        this.customizeTabIcon = root.findViewById(R.id.customize_tab_icon);
        this.watchTabIcon = root.findViewById(R.id.watch_tab_icon);
        this.homeTabIndicator = root.findViewById(R.id.home_tab_indicator);
        this.customizeTabIndicator = root.findViewById(R.id.customize_tab_indicator);
        this.watchTabIndicator = root.findViewById(R.id.watch_tab_indicator);
        this.shareButton = root.findViewById(R.id.share_button);
        this.moreButton = root.findViewById(R.id.more_button);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.watchPreview = root.findViewById(R.id.watch_preview);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.premiumBanner = root.findViewById(R.id.premium_banner);
        this.removeAdsButton = root.findViewById(R.id.remove_ads_button);
        this.stylePanel = root.findViewById(R.id.style_panel);
        this.digitalButton = root.findViewById(R.id.digital_button);
        this.analogButton = root.findViewById(R.id.analog_button);
        this.timeFormatSwitch = root.findViewById(R.id.time_format_switch);
        this.watchBgRecyclerView = root.findViewById(R.id.watch_bg_recycler_view);
        this.viewButton = root.findViewById(R.id.view_button);
        this.shortcutButton = root.findViewById(R.id.shortcut_button);
        this.actionButton = root.findViewById(R.id.action_button);
        this.colorPanel = root.findViewById(R.id.color_panel);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.shortcutPanel = root.findViewById(R.id.shortcut_panel);
        this.premiumBadge = root.findViewById(R.id.premium_badge);
        this.shortcutSwitch = root.findViewById(R.id.shortcut_switch);
        this.firstShortcutGroup = root.findViewById(R.id.first_shortcut_group);
        this.bottomShortcutGroup = root.findViewById(R.id.bottom_shortcut_group);
        this.topShortcutGroup = root.findViewById(R.id.top_shortcut_group);
        this.analogShortcutGroup = root.findViewById(R.id.analog_shortcut_group);
        this.topLeftDropdown = root.findViewById(R.id.top_left_dropdown);
        this.topRightDropdown = root.findViewById(R.id.top_right_dropdown);
        this.bottomLeftDropdown = root.findViewById(R.id.bottom_left_dropdown);
        this.bottomRightDropdown = root.findViewById(R.id.bottom_right_dropdown);
        this.disabledOverlay = root.findViewById(R.id.disabled_overlay);
        this.premiumButton = root.findViewById(R.id.premium_button);
        this.complicationPanel = root.findViewById(R.id.complication_panel);
        this.complicationToggle = root.findViewById(R.id.complication_toggle);
        this.firstComplicationDropdown = root.findViewById(R.id.first_complication_dropdown);
        this.secondComplicationDropdown = root.findViewById(R.id.second_complication_dropdown);
        this.complicationOptionsLayout = root.findViewById(R.id.complication_options_layout);
        this.saveButton = root.findViewById(R.id.save_button);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or the cast throws ClassCastException; each
        // call inflates a new tree, and the caching happens in AnimeBaseActivity.binding().
        return new MainBinding((LinearLayout) inflater.inflate(R.layout.main, null, false));
    }
}
