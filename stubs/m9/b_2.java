// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a component
// provider (TransportHandler.a).
package m9;

public interface b_2 {
    Object get();
}
