// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the lock
// timeout (ComponentProvider.apply); unchecked, because apply() declares no throws.
package synchronization;

public final class LockTimeoutException extends RuntimeException {
    public LockTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
