// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a source that
// may become available later (ProductDetailsCallback.whenAvailable).
package deferred;

public interface DeferredSource {
    void whenAvailable(AvailabilityHandler handler);
}
