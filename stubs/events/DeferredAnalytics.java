// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the deferred analytics holder.
package events;

import java.util.ArrayList;
import java.util.List;

public final class DeferredAnalytics {
    public analytics.AnalyticsReceiver receiver;
    public deferred.DeferredSource source = new deferred.PendingSource();
    public final List<deferred.AvailabilityHandler> pendingHandlers = new ArrayList<>();
}
