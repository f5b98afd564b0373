// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the event
// logger built on the analytics connector (TransportHandler.handle, kind 9).
package analytics;

public final class EventLogger {
    public final Object connector;
    public final int kind;

    public EventLogger(Object connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }
}
