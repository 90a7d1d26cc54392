/*
 * Reports the outcome of a house-ads operation as plain success or failure, with no data.
 */
package com.obravia.libs.ads.houseads.ui;

public interface PowerAdsCallBack {
    void onSuccess();

    void onFail();
}
