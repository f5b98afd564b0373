// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the reader of the transport's JSON reply (TransportHandler.sendRequest). No transport backend
// runs here, so nothing reads replies.
package n4;

import java.io.Reader;

public final class n {
    private n() {
    }

    public static Object a(Reader reader) {
        throw new UnsupportedOperationException("no transport backend here");
    }
}
