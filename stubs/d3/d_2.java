// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the receiver
// that keeps the analytics event listeners (TransportHandler.a).
package d3;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<v8.a_2> listeners = new ArrayList<>();

    public void m(v8.a_2 listener) {
        listeners.add(listener);
    }
}
