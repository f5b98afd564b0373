// Stand-in (handler branch that only library code reaches; nothing in the app calls it): an analytics event receiver.
package analytics;

import android.os.Bundle;

public interface AnalyticsReceiver {
    void onEvent(Bundle event);
}
