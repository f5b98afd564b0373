// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the analytics connector; b() registers a listener and returns its handle, or null
// (TransportHandler.a).
package o8;

public interface a_2 {
    a_3 b();

    interface a_3 {
    }
}
