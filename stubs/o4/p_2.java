// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a transport context (obfuscated name).
package o4;

public interface p_2 {
}
