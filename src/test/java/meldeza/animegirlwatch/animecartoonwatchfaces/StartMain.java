/*
 * Command-line entry point that runs the screenshot classes through JUnitCore. It prints the trace
 * of each failure and exits with 0 only if every test passed.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app in its host, Robolectric, and writes what it draws as PNGs to the
 * folder given as argument 0 (mvn -q test-compile exec:exec@start).
 */
public final class StartMain {
    /** Each class runs one part of the app and writes its screens. */
    private static final Class<?>[] SCREENS = {WatchFaceScreens.class, PhoneScreens.class};

    public static void main(String[] args) {
        // This must be set before runClasses, because each class's write() reads start.out when it
        // saves a PNG.
        System.setProperty("start.out", args.length > 0 ? args[0] : "target/screenshots");
        Result result = JUnitCore.runClasses(SCREENS);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println("Screens written to " + System.getProperty("start.out"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
