// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a receiver of
// analytics events (SubscriptionCallback.onEvent).
package analytics;

import android.os.Bundle;

public interface AnalyticsReceiver {
    void onEvent(Bundle bundle);
}
