// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): an analytics
// event listener (TransportHandler.a).
package v8;

public interface a_2 {
}
