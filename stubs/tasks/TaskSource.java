// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a task completion source.
package tasks;

public interface TaskSource {
    void setResult(Object result);

    void setException(Exception exception);
}
