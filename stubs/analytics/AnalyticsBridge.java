// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the analytics
// bridge that forwards to the event logger (TransportHandler.handle).
package analytics;

public final class AnalyticsBridge {
    public final EventLogger eventLogger;

    public AnalyticsBridge(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }
}
