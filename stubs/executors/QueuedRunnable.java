// Stand-in (handler branch that only library code reaches; nothing in the app calls it): a runnable queued with its token.
package executors;

public final class QueuedRunnable implements Runnable {
    public final Runnable runnable;
    public final TaskQueue.PendingTask token;

    public QueuedRunnable(Runnable runnable, TaskQueue.PendingTask token) {
        this.runnable = runnable;
        this.token = token;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
