// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the tasks library's shared executor.
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskUtils() {
    }
}
