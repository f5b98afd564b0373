// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the analytics event receiver (obfuscated name).
package d3;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<v8.a_2> listeners = new ArrayList<>();

    public void m(v8.a_2 listener) {
        listeners.add(listener);
    }
}
