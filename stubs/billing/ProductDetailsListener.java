// Stand-in for the Play Billing library's listener of a product details query.
package billing;

import java.util.List;

public interface ProductDetailsListener {
    /** productDetails: ProductInfo objects, one for each queried product the store sells. */
    void addProductDetails(BillingResponse billingResult, List productDetails);
}
