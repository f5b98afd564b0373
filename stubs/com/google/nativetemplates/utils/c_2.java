// Stand-in for the ads helper called after opening another screen (an interstitial on navigation; mobile ads are
// not rebuilt): it shows nothing.
package com.google.nativetemplates.utils;

import android.app.Activity;

public final class c_2 {
    private c_2() {
    }

    public static void f(Activity activity) {
    }
}
