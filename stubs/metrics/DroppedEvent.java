// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the dropped-event metric.
package metrics;

public final class DroppedEvent {
    private DroppedEvent() {
    }

    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
