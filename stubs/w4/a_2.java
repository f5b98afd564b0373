// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the lock timeout (ComponentProvider.a); unchecked, because a() declares no throws.
package w4;

public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
