// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the transport's parsed reply (obfuscated name).
package n4;

public final class h_2 {
    public final long a;

    public h_2(long a) {
        this.a = a;
    }
}
