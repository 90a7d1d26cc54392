package com.obravia.libappglobal.utils;

import com.dalrezo.richads.networking.ads.SelfieCameraPref;

/**
 * Premium and removed-ads flags, kept in SelfieCameraPref so the premium screen and the ads read
 * the same values.
 */
public class PreferenceHelper {

    private static final String KEY_PREMIUM = "is_premium";
    private static final String KEY_REMOVE_AD = "is_remove_ad";

    public static boolean getIsPremium() {
        return SelfieCameraPref.getInstance().getBoolean(KEY_PREMIUM, false);
    }

    public static void setPremium(boolean premium) {
        SelfieCameraPref.getInstance().putBoolean(KEY_PREMIUM, premium);
    }

    public static boolean getIsRemoveAd() {
        return SelfieCameraPref.getInstance().getBoolean(KEY_REMOVE_AD, false);
    }

    public static void setRemoveAd(boolean removeAd) {
        SelfieCameraPref.getInstance().putBoolean(KEY_REMOVE_AD, removeAd);
    }
}
