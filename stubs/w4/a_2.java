// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the lock
// timeout (ComponentProvider.a); unchecked, because a() declares no throws.
package w4;

public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
