// Stand-in for the ads library's back-press ad (mobile ads are not rebuilt): it has no ad to show, so it never
// takes over the back press.
package ads;

import android.content.Context;

public final class AdPresenter {
    /** Shows an ad on back and returns true when it did; with no ad, false, and the caller goes back itself. */
    public boolean show(Context context, boolean onBack) {
        return false;
    }
}
