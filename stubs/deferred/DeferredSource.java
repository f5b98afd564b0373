// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a source that may become available later (ProductDetailsCallback.whenAvailable).
package deferred;

public interface DeferredSource {
    void whenAvailable(AvailabilityHandler handler);
}
