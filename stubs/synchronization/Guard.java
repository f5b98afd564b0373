// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a body run under a guard (PurchaseResultHandler.execute).
package synchronization;

public final class Guard {
    private Guard() {
    }

    public interface Section {
        Object execute();
    }
}
