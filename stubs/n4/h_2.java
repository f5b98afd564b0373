// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the
// transport's parsed reply (TransportHandler.sendRequest).
package n4;

public final class h_2 {
    public final long a;

    public h_2(long a) {
        this.a = a;
    }
}
