// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the analytics
// connector; b() registers a listener and returns its handle, or null (TransportHandler.a).
package o8;

public interface a_2 {
    a_3 b();

    interface a_3 {
    }
}
