// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the encoder's failure (obfuscated name).
package g9;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
