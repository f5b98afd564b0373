// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a source whose component is not there yet: handlers wait in DeferredAnalytics.pendingHandlers.
package deferred;

public final class PendingSource implements DeferredSource {
    @Override
    public void whenAvailable(AvailabilityHandler handler) {
        // Nothing is available yet; the caller keeps the handler.
    }
}
