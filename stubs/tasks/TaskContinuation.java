// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): what runs when a task finishes (PurchaseResultHandler, SubscriptionCallback).
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}
