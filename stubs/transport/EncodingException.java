// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the encoder's
// failure (TransportHandler.sendRequest); unchecked, and no IOException.
package transport;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
