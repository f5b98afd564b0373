// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the guard around a locked section.
package synchronization;

public final class Guard {
    private Guard() {
    }

    public interface Section {
        Object execute();
    }
}
