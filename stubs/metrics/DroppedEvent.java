// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): why events were dropped (ProductDetailsCallback.apply).
package metrics;

public final class DroppedEvent {
    private DroppedEvent() {
    }

    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
