// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a deferred component source.
package deferred;

public interface DeferredSource {
    void whenAvailable(AvailabilityHandler handler);
}
