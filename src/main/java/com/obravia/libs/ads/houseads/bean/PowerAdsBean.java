package com.obravia.libs.ads.houseads.bean;

/**
 * One house ad of the server's list: {"package_name":"..."}.
 */
public class PowerAdsBean {
    public String package_name;

    public String getPackage_name() {
        return package_name;
    }
}
