// Stand-in for the native-template ads helper (mobile ads are not rebuilt): there is no native ad to load, so the
// ad container stays empty and is hidden.
package com.google.nativetemplates.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class TemplateUtils {
    private TemplateUtils() {
    }

    public static void load(Activity activity, Context context, ViewGroup adContainer) {
        adContainer.setVisibility(View.GONE);
    }
}
