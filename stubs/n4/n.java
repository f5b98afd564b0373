// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the transport's reply parser (obfuscated name).
package n4;

import java.io.IOException;
import java.io.Reader;

public final class n {
    private n() {
    }

    public static Object a(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        for (int read; (read = reader.read(buffer)) > 0; ) {
            text.append(buffer, 0, read);
        }
        try {
            return new h_2(new org.json.JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
