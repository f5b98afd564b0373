// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a body run
// under a guard (PurchaseResultHandler.execute, BillingResultListener.execute, TransportHandler.execute).
package synchronization;

public final class Guard {
    private Guard() {
    }

    public interface Section {
        Object execute();
    }
}
