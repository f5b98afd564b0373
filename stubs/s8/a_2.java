// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the analytics listener holder (obfuscated name).
package s8;

import java.util.ArrayList;

public final class a_2 {
    public ArrayList<v8.a_2> c = new ArrayList<>();
    public d3.d_2 b;
    public u8.b_2 a;
}
