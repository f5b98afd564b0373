// Stand-in for the Play Billing library's Purchase: the purchase's JSON (productId, purchaseToken, purchaseState,
// acknowledged), read by the app from the field c.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes a parsed JSONObject and no signature, unlike the library's Purchase(String json,
     * String signature).
     */
    public Purchase(JSONObject json) {
        this.c = json;
    }
}
