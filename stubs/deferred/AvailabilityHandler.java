// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): told when a deferred source is available (ProductDetailsCallback.whenAvailable).
package deferred;

public interface AvailabilityHandler {
}
