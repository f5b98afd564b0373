// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the holder of
// the analytics bridge, the event receiver and the queued event listeners (TransportHandler.a); the instance is the
// lock.
package s8;

import java.util.ArrayList;

public final class a_2 {
    public u8.b_2 a;
    public d3.d_2 b;
    public ArrayList<v8.a_2> c = new ArrayList<>();
}
