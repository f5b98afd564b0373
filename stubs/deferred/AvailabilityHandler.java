// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): told when a
// deferred source is available (ProductDetailsCallback.whenAvailable), and handed its provider (TransportHandler.handle).
package deferred;

public interface AvailabilityHandler {
    void handle(Provider provider);
}
