// Stand-in (handler branch that only library code reaches; nothing in the app calls it): an analytics event listener (obfuscated name).
package v8;

public interface a_2 {
}
