// Stand-in for the Play Billing library's result of a call: the response code (0 is OK).
package billing;

public final class BillingResponse {
    public final int responseCode;

    public BillingResponse(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "BillingResponse(" + responseCode + ")";
    }
}
