// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the reader of
// the transport's JSON reply (TransportHandler.sendRequest). No transport backend runs here, so nothing reads
// replies.
package transport;

import java.io.Reader;

public final class LogResponseReader {
    private LogResponseReader() {
    }

    public static Object read(Reader reader) {
        throw new UnsupportedOperationException("no transport backend here");
    }
}
