// Stand-in (handler branch that only library code reaches; nothing in the app calls it): Material's side sheet (not in Material 1.4.0, which the build uses).
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    /** 2 is settling. */
    public int h;
    public dragging.DragHelper i;

    public void s(int state) {
        h = state;
    }

    public static final class c_2 {
        public final SideSheetBehavior<?> this$0;
        public int a;
        public boolean b;

        public c_2(SideSheetBehavior<?> behavior) {
            this.this$0 = behavior;
        }

        /** Asks for another settle step towards that state. */
        public void a(int targetState) {
            a = targetState;
            b = true;
        }
    }
}
