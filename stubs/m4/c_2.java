// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the HTTP
// transport backend, its request and its response (TransportHandler.sendRequest).
package m4;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public final class c_2 {
    /** Writes the payload as JSON to the writer and flushes it. */
    public Encoder a;
    /** Read timeout in milliseconds. */
    public int g;

    public interface Encoder {
        void a(Object payload, Writer writer) throws IOException;
    }

    public static final class a_2 {
        public URL a;
        public Object b;
        /** API key, or null. */
        public String c;
    }

    public static final class b_2 {
        public final int code;
        public final URL redirect;
        public final long nextRequestMillis;

        public b_2(int code, URL redirect, long nextRequestMillis) {
            this.code = code;
            this.redirect = redirect;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
