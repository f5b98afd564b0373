/*
 * Holds the apply popup's root view and its two buttons, looked up once from a newly inflated
 * R.layout.dialog.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;

/**
 * Views of R.layout.dialog, the shortcut screen's apply popup: the left button applies the changes,
 * the right one sends the activity's message.
 */
public final class DialogBinding {
    public final LinearLayout root;
    public final TextView leftButton;
    public final TextView rightButton;

    private DialogBinding(LinearLayout root) {
        this.root = root;
        this.leftButton = root.findViewById(R.id.left_button);
        this.rightButton = root.findViewById(R.id.right_button);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the caller must add root somewhere itself,
        // for example as a dialog's content view; each call builds a new tree.
        return new DialogBinding((LinearLayout) inflater.inflate(R.layout.dialog, null, false));
    }
}
