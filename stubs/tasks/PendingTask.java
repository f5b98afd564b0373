// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a finished task as a continuation sees it.
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
