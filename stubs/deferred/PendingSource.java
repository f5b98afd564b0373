// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a source that
// is not available yet; its handlers are kept by the caller (DeferredAnalytics.pendingHandlers), so it delivers
// nothing itself.
package deferred;

public final class PendingSource implements DeferredSource {
    @Override
    public void whenAvailable(AvailabilityHandler handler) {
    }
}
