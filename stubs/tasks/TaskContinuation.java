// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): what runs
// when a task finishes (PurchaseResultHandler, SubscriptionCallback).
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}
