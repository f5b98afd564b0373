// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a task continuation.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}
