/*
 * Thin typed wrapper over one private SharedPreferences file, with named accessors for the
 * purchase flags. Every put applies at once through one shared editor.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The phone's stored settings and purchase state, in one preferences file. The purchase state is only what
 * setPurchased and setPurchaseState store after billing answers; nothing is paid until then.
 */
public final class BillingPreferences {
    public static final String FILE_NAME = "AnimePreferenceBilling";
    public static final String PURCHASED = "is_purchased";
    public static final String PREMIUM = "Premium";

    public final SharedPreferences sharedPreferences;
    /**
     * One editor for the object's whole life; each put calls apply, so the value is readable in
     * memory at once and written to disk in the background.
     */
    public final SharedPreferences.Editor editor;

    public BillingPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
    }

    /**
     * The getters return the caller's default when the key is absent; they never write.
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    /** Whether the user owns "all_features", as billing last reported it. */
    public void setPurchased(boolean purchased) {
        // Stored under "is_purchased", the key that isSubscribed and isAccessAllowed read.
        putBoolean(PURCHASED, purchased);
    }

    /** 1 when billing reported the purchase, 0 when it reported none; stored as "Premium". */
    public void setPurchaseState(int state) {
        putInt(PREMIUM, state);
    }

    public boolean isSubscribed() {
        // False until setPurchased has stored a value, so a new install starts unsubscribed.
        return getBoolean(PURCHASED, false);
    }

    /** Ads are removed for the premium state, the same key the picker reads on resume. */
    public boolean isRemoveAd() {
        // For example, a stored 1 gives true; 0, a missing key or any other number gives false.
        return getInt(PREMIUM, 0) == 1;
    }

    /** Saving shortcuts and complications is for subscribers only. */
    public boolean isAccessAllowed() {
        // Reads the same key as isSubscribed, so access is allowed exactly when the user counts as
        // subscribed.
        return isSubscribed();
    }
}
