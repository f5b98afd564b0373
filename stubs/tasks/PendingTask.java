// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the task a TaskContinuation is given (PurchaseResultHandler.then, SubscriptionCallback.then).
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
