// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the password toggle's end
// icon delegate.
package textfield;

import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText editText;

    /** Refreshes the toggle from the field's state. */
    public void refreshIconState() {
    }
}
