package com.obravia.libs.ads.houseads.ui;

import com.obravia.libs.ads.houseads.bean.PowerAdsBean;

import java.util.ArrayList;
import java.util.List;

public class PowerAdsStored {
    /**
     * House ads not installed on this device, filled by PowerAdsUtils.getData.
     */
    public static final List<PowerAdsBean> PowerAdsBeans = new ArrayList<>();
}
