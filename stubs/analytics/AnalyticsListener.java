// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): an analytics
// event listener (TransportHandler.handle).
package analytics;

public interface AnalyticsListener {
}
