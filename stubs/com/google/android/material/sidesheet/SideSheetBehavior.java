// Stand-in (handler branch that only library code reaches; nothing in the app calls it): Material's side sheet (not in Material 1.4.0, which the build uses).
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    /** 2 is settling. */
    public int state;
    public dragging.DragHelper viewDragHelper;

    public void setStateInternal(int state) {
        this.state = state;
    }

    public static final class StateSettlingTracker {
        public final SideSheetBehavior<?> behavior;
        public int targetState;
        public boolean isContinueSettlingRunnablePosted;

        public StateSettlingTracker(SideSheetBehavior<?> behavior) {
            this.behavior = behavior;
        }

        /** Asks for another settle step towards that state. */
        public void continueSettlingToState(int targetState) {
            this.targetState = targetState;
            // Only records the request; the real tracker posts a runnable that keeps settling the
            // sheet while the drag helper is still moving it.
            isContinueSettlingRunnablePosted = true;
        }
    }
}
