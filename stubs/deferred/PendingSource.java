// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a source that is not available yet; its handlers are kept by the caller
// (DeferredAnalytics.pendingHandlers), so it delivers nothing itself.
package deferred;

public final class PendingSource implements DeferredSource {
    @Override
    public void whenAvailable(AvailabilityHandler handler) {
    }
}
