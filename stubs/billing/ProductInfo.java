// Stand-in for the Play Billing library's product details: a product and its one-time offer with the price.
package billing;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    private final OneTimeOffer oneTimeOffer;

    public ProductInfo(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimeOffer = new OneTimeOffer(formattedPrice);
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    public static final class OneTimeOffer {
        public final String formattedPrice;

        public OneTimeOffer(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }
    }
}
