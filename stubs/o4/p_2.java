// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a transport
// context (TransportHandler.c).
package o4;

public interface p_2 {
}
