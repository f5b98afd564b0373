// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the lock timeout failure (obfuscated name).
package w4;

public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
