// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the HTTP
// transport backend, its request and its response (TransportHandler.sendRequest).
package transport;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public final class CctTransportBackend {
    /** Writes the payload as JSON to the writer and flushes it. */
    public Encoder encoder;
    /** Read timeout in milliseconds. */
    public int readTimeout;

    public interface Encoder {
        void encode(Object payload, Writer writer) throws IOException;
    }

    public static final class HttpRequest {
        public URL url;
        public Object payload;
        /** API key, or null. */
        public String apiKey;
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirect;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirect, long nextRequestMillis) {
            this.code = code;
            this.redirect = redirect;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
