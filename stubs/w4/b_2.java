// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a body run
// under the lock (BillingResultListener.c, TransportHandler.c).
package w4;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        Object c();
    }
}
