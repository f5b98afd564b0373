// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a body run under the lock (BillingResultListener.c, TransportHandler.c).
package w4;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        Object c();
    }
}
