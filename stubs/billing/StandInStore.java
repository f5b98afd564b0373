// Stand-in for the Play Store's side of Play Billing (no store on this device): it sells one in-app product,
// "all_features", at FORMATTED_PRICE, and the user owns nothing. Only a test's own call, setPurchased(true),
// makes the user own it; no app code calls setPurchased. Tests reset it with setPurchased(false).
package billing;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class StandInStore {
    public static final String PRODUCT_ID = "all_features";
    public static final String PRODUCT_TYPE = "inapp";
    public static final String FORMATTED_PRICE = "$1.99";

    private static boolean purchased;
    private static boolean acknowledged;

    private StandInStore() {
    }

    /** Test hook: whether the user owns "all_features" (false, unpaid, until a test says otherwise). */
    public static synchronized void setPurchased(boolean owned) {
        purchased = owned;
        acknowledged = false;
    }

    static synchronized boolean isPurchased() {
        return purchased;
    }

    /** The details of each queried product this store sells. */
    static List<ProductInfo> productDetails(ProductQuery query) {
        List<ProductInfo> details = new ArrayList<>();
        for (ProductQuery.Product product : query.productList) {
            if (PRODUCT_ID.equals(product.productId) && PRODUCT_TYPE.equals(product.productType)) {
                details.add(new ProductInfo(PRODUCT_ID, PRODUCT_TYPE, FORMATTED_PRICE));
            }
        }
        return details;
    }

    /** The user's purchases of the given product type. */
    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> owned = new ArrayList<>();
        if (purchased && PRODUCT_TYPE.equals(productType)) {
            try {
                JSONObject json = new JSONObject();
                json.put("productId", PRODUCT_ID);
                json.put("purchaseToken", purchaseToken());
                json.put("purchaseState", 1);
                json.put("acknowledged", acknowledged);
                owned.add(new Purchase(json));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return owned;
    }

    /** Acknowledges the purchase with this token; false when the user owns no such purchase. */
    static synchronized boolean acknowledge(String token) {
        if (!purchased || !purchaseToken().equals(token)) {
            return false;
        }
        acknowledged = true;
        return true;
    }

    private static String purchaseToken() {
        return "stand-in." + PRODUCT_ID;
    }
}
