// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the completion side of a task (PurchaseResultHandler.then).
package tasks;

public interface TaskSource {
    void setResult(Object result);

    void setException(Exception exception);
}
