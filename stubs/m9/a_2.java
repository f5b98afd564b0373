// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): told when a
// deferred component is available (TransportHandler.a).
package m9;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void a(b_2 provider);
    }
}
