// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the analytics connector (obfuscated name).
package o8;

public interface a_2 {
    /** The listener handle, or null when one is already registered. */
    a_3 b();

    interface a_3 {
    }
}
