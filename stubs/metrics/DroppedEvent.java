// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): why events
// were dropped (ProductDetailsCallback.apply).
package metrics;

public final class DroppedEvent {
    private DroppedEvent() {
    }

    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
