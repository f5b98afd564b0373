// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a serial task queue.
package executors;

public final class TaskQueue {
    private TaskQueue() {
    }

    public static final class PendingTask {
    }
}
