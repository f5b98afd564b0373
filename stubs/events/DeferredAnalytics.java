// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): analytics
// that wait for their source (SubscriptionCallback.onEvent, ProductDetailsCallback.whenAvailable); the instance is
// the lock.
package events;

import analytics.AnalyticsReceiver;
import deferred.AvailabilityHandler;
import deferred.DeferredSource;

import java.util.ArrayList;
import java.util.List;

public final class DeferredAnalytics {
    public AnalyticsReceiver receiver;
    public DeferredSource source;
    public final List<AvailabilityHandler> pendingHandlers = new ArrayList<>();
}
