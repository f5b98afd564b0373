// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the store
// whose value a guard section returns (BillingResultListener.c).
package v4;

public interface d_2 {
    Object f();
}
