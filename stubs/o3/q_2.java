// Stands in for view binding's child-view lookup (androidx.viewbinding.ViewBindings.findChildViewById, not on
// Maven Central) under the name the subscribe screen uses.
package o3;

import android.view.View;
import android.view.ViewGroup;

public final class q_2 {
    private q_2() {
    }

    /** The view with that id among the descendants of root, or null; a root that is no ViewGroup has none. */
    public static View j(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
