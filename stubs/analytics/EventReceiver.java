// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the receiver
// that keeps the analytics event listeners (TransportHandler.handle).
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class EventReceiver {
    public final List<AnalyticsListener> listeners = new ArrayList<>();

    public void register(AnalyticsListener listener) {
        listeners.add(listener);
    }
}
