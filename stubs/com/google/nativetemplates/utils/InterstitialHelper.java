// Stand-in for the ads helper called after opening another screen (an interstitial on navigation; mobile ads are
// not rebuilt): it shows nothing.
package com.google.nativetemplates.utils;

import android.app.Activity;

public final class InterstitialHelper {
    private InterstitialHelper() {
    }

    public static void show(Activity activity) {
    }
}
