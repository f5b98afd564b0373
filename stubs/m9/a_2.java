// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the analytics connector deferral (obfuscated name).
package m9;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void a(b_2 provider);
    }
}
