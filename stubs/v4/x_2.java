// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a function of
// the lock-guarded store (ComponentProvider.a).
package v4;

public final class x_2 {
    private x_2() {
    }

    public interface a_2 {
        Object a(Object obj);
    }
}
