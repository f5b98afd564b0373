// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a value loaded under a guard.
package eventstore;

public interface ValueSource {
    Object load();
}
