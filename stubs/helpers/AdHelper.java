// Stand-in for the ads helper's interstitial callback type (mobile ads are not rebuilt); only the callback type
// is used.
package helpers;

public final class AdHelper {
    private AdHelper() {
    }

    public interface InterstitialCallback {
        void onConfirm();

        void onCancel();
    }
}
