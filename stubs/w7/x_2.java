// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the password toggle's end icon delegate (obfuscated name).
package w7;

import android.widget.EditText;

public class x_2 {
    public EditText f;

    /** Refreshes the toggle from the field's state. */
    public void q() {
    }
}
