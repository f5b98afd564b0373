// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the event store's payload encoding (ProductDetailsCallback.apply).
package transport;

public final class PayloadEncoding {
}
