// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the side sheet's drag helper.
package dragging;

public interface DragHelper {
    /** True while a settle animation is still running. */
    boolean continueSettling();
}
