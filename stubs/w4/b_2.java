// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the guarded section (obfuscated name).
package w4;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        Object c();
    }
}
