// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the tasks' shared executor (PurchaseResultHandler.then, SubscriptionCallback.then).
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskUtils() {
    }
}
