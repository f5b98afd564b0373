// Stand-in for the Play Billing library's abstract client type (the library is not served on Maven Central).
// The app holds a client under this type and casts it back to billing.BillingConnection, the one implementation.
package androidx.activity.result;

public abstract class c_2 {
}
