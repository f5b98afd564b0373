// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the store whose value a guard section returns (BillingResultListener.c).
package v4;

public interface d_2 {
    Object f();
}
