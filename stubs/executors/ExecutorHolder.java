// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the holder of a serial executor.
package executors;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public Executor executor;
}
