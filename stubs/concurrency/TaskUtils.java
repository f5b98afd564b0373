// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the tasks'
// shared executor (PurchaseResultHandler.then, SubscriptionCallback.then).
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskUtils() {
    }
}
