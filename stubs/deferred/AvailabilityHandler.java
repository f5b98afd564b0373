// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a deferred-component handler.
package deferred;

public interface AvailabilityHandler {
}
