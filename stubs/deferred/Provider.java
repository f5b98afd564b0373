// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a provider of
// a deferred component (TransportHandler.handle).
package deferred;

public interface Provider {
    Object get();
}
