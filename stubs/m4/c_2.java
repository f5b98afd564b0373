// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the transport backend (obfuscated name).
package m4;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public final class c_2 {
    public int g;
    public Encoder a;

    public interface Encoder {
        void a(Object payload, Writer writer) throws IOException;
    }

    public static final class a_2 {
        public URL a;
        public Object b;
        public String c;
    }

    public static final class b_2 {
        public final int a;
        public final URL b;
        public final long c;

        public b_2(int code, URL redirect, long nextRequestMillis) {
            this.a = code;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }
}
