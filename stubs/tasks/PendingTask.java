// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the task a
// TaskContinuation is given (PurchaseResultHandler.then, SubscriptionCallback.then).
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
