// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a receiver of analytics events (SubscriptionCallback.onEvent).
package analytics;

import android.os.Bundle;

public interface AnalyticsReceiver {
    void onEvent(Bundle bundle);
}
