// Stand-in for the ads library's factory of the back-press ad presenter (mobile ads are not rebuilt).
package managers;

import android.content.Context;

import ads.AdPresenter;

public final class AdManagerFactory {
    private AdManagerFactory() {
    }

    public static AdPresenter create(Context context) {
        return new AdPresenter();
    }
}
