// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the analytics
// connector; register() registers a listener and returns its handle, or null (TransportHandler.handle).
package analytics;

public interface AnalyticsConnector {
    Handle register();

    interface Handle {
    }
}
