// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a function of the lock-guarded store (ComponentProvider.a).
package v4;

public final class x_2 {
    private x_2() {
    }

    public interface a_2 {
        Object a(Object obj);
    }
}
