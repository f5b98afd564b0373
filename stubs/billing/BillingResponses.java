// Stand-in for the Play Billing library's fixed results, with the library's public response codes.
package billing;

public final class BillingResponses {
    public static final BillingResponse OK = new BillingResponse(0);
    public static final BillingResponse SERVICE_TIMEOUT = new BillingResponse(-3);
    public static final BillingResponse SERVICE_DISCONNECTED = new BillingResponse(-1);
    public static final BillingResponse PRODUCT_DETAILS_NOT_SUPPORTED = new BillingResponse(-2);
    public static final BillingResponse ACKNOWLEDGE_NOT_SUPPORTED = new BillingResponse(-2);
    /** No Play Store on this device: what a purchase flow answers while the user owns nothing. */
    public static final BillingResponse BILLING_UNAVAILABLE = new BillingResponse(3);
    public static final BillingResponse EMPTY_PRODUCT_TYPE = new BillingResponse(5);
    public static final BillingResponse EMPTY_PURCHASE_TOKEN = new BillingResponse(5);
    public static final BillingResponse CLIENT_CLOSED = new BillingResponse(5);
    public static final BillingResponse ITEM_NOT_OWNED = new BillingResponse(8);

    private BillingResponses() {
    }
}
