// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a deferred provider (obfuscated name).
package m9;

public interface b_2 {
    Object get();
}
