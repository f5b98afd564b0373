// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the encoder's
// failure (TransportHandler.sendRequest); unchecked, and no IOException.
package g9;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
