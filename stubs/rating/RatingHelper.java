// Stand-in for the rate-this-app dialog library's entry point.
package rating;

import android.content.Context;

import ratedialog.RateDialog;

public final class RatingHelper {
    private RatingHelper() {
    }

    public static RateDialog create(Context context) {
        return new RateDialog();
    }
}
