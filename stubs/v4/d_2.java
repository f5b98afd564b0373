// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a guarded value source (obfuscated name).
package v4;

public interface d_2 {
    Object f();
}
