// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the encoder's failure (TransportHandler.sendRequest); unchecked, and no IOException.
package g9;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
