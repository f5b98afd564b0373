// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): a source
// whose value a guard section loads (PurchaseResultHandler.execute, BillingResultListener.execute).
package eventstore;

public interface ValueSource {
    Object load();
}
