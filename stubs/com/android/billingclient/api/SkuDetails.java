// Stand-in for Play Billing 3.x (no billing service here): one product id under its type.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku, type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }
}
