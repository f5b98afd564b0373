// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the event
// store's payload encoding (ProductDetailsCallback.apply).
package transport;

public final class PayloadEncoding {
}
