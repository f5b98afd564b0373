// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the
// completion side of a task (PurchaseResultHandler.then).
package tasks;

public interface TaskSource {
    void setResult(Object result);

    void setException(Exception exception);
}
