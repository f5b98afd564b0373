// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the holder of
// the analytics bridge, the event receiver and the queued event listeners (TransportHandler.handle); the instance is
// the lock.
package analytics;

import java.util.ArrayList;

public final class AnalyticsProxy {
    public AnalyticsBridge bridge;
    public EventReceiver receiver;
    public ArrayList<AnalyticsListener> pendingListeners = new ArrayList<>();
}
