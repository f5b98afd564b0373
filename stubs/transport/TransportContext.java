// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a transport
// context (TransportHandler.execute).
package transport;

public interface TransportContext {
}
