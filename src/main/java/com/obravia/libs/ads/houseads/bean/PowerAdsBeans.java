/*
 * Gson target for the house-ads reply; ad_items stays null when the JSON lacks that key.
 */
package com.obravia.libs.ads.houseads.bean;

import java.util.List;

/**
 * The server's answer: {"ad_items":[{"package_name":"..."}]}.
 */
public class PowerAdsBeans {
    public List<PowerAdsBean> ad_items;

    public List<PowerAdsBean> getAd_items() {
        return ad_items;
    }
}
