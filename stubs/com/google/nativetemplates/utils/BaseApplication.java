// Stand-in for the ads library's application class (mobile ads are not rebuilt): it holds the app-open ad
// manager, which shows no ad.
package com.google.nativetemplates.utils;

import android.app.Application;

public class BaseApplication extends Application {
    /** Set at class load, so it is there whichever Application class runs. */
    public static AppOpenManager appOpenManager = new AppOpenManager();

    /** Told when the app-open ad is over (or there is none), so the caller goes on. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
