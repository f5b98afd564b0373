// Stand-in for the ads library's app-open ad manager (mobile ads are not rebuilt): it loads and shows no ad,
// and hands control on at once.
package com.google.nativetemplates.utils;

import android.app.Activity;

public final class AppOpenManager {
    /** Would start loading an app-open ad for the activity; there are no ads here. */
    public void start(Activity activity) {
    }

    /** Would show the loaded ad, then call onDone; with no ad it calls onDone at once. */
    public void showAdIfAvailable(Activity activity, BaseApplication.OnShowAdCompleteListener onDone) {
        onDone.onShowAdComplete();
    }
}
