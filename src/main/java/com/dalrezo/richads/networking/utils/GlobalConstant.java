/*
 * Collects the ad code's shared values: ad unit and placement IDs, key names, event names,
 * preference keys, folder names and server strings, plus an enum of ad-network modes. Many strings
 * are assembled from char arrays when the class loads rather than written as literals; the
 * resulting value is the same text either way, so the two forms can be swapped. Only
 * FB_BANNER_ID_HASH and ADS_ID are final; every other field is public static and mutable, so any
 * code can reassign it at runtime and every later reader sees the new value.
 */
package com.dalrezo.richads.networking.utils;

public class GlobalConstant {
    /**
     * DEF_NET_PRIORITY holds a mode by ordinal, so moving or inserting constants here changes
     * which mode that int means; the trailing comma after the last constant is legal Java.
     */
    public enum NETWORK {
        NO_NET,
        FB_NET,
        FB_GAD_INTERSTITIAL,
        GAD_NET,
        GAD_NO_INTERSTITIAL,
        FB_NO_INTERSTITIAL,

    }

    public final static String FB_BANNER_ID_HASH = "FB_BANNER_PLACEMENT_ID";
    /**
     * Built from a two-character digit array; being final, it cannot be reassigned.
     */
    public final static String ADS_ID = (new String(new char[]{'2', '4'}));
    /**
     * These AdMob unit strings start from their literals and are mutable, so setting one replaces
     * it for all code that reads it afterwards.
     */
    public static String adBannerDefaultId = "ADMOB_BANNER_UNIT_ID";
    public static String defaultResultInter = "ADMOB_RESULT_INTERSTITIAL_UNIT_ID";
    public static String adMaterialDefaultId = "ADMOB_NATIVE_UNIT_ID";
    /**
     * Reward_ID and Reward_ID2 begin with the same literal, as do Test_RewardInter and
     * Test_RewardInter2, so each pair compares equal until one of them is reassigned.
     */
    public static String Reward_ID = "ADMOB_REWARDED_UNIT_ID";
    public static String Reward_ID2 = "ADMOB_REWARDED_UNIT_ID";
    public static String Test_RewardInter = "ADMOB_REWARDED_INTERSTITIAL_UNIT_ID";
    public static String Test_RewardInter2 = "ADMOB_REWARDED_INTERSTITIAL_UNIT_ID";
    public static String OpenAds = "ADMOB_APP_OPEN_UNIT_ID";

    /**
     * The value is computed when the class initializes: NO_NET is 0, FB_NET 1 and
     * FB_GAD_INTERSTITIAL 2, so it starts as 2, and adding a constant before FB_GAD_INTERSTITIAL
     * would shift it.
     */
    public static int DEF_NET_PRIORITY = NETWORK.FB_GAD_INTERSTITIAL.ordinal();
    public static boolean DEF_FB_SPLASH = true;
    /**
     * The trailing comments show the text each char array spells; keep the two in step when
     * changing either.
     */
    public static String NET_PRIORITY_NODE = (new String(new char[]{'f', 'l', 'a', 'g', 'P', 'r', 'i', 'o', 'r', 'i', 't', 'y'}));//"flagPriority";

    public static String IT_SPLASH_RANDOM_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'i', 't', '_', 's', 'p', 'l', 'a', 's', 'h', '_', 'f', 'l', 'a', 'g'}));// "gad_it_splash_flag";

    /**
     * Most key names come in pairs: an _ID_NODE name and a _LIVE_NODE partner whose value is the
     * same text with "_live" appended, such as fan_it_splash and fan_it_splash_live.
     */
    public static String IT_SPLASH_FB_ID_NODE = (new String(new char[]{'f', 'a', 'n', '_', 'i', 't', '_', 's', 'p', 'l', 'a', 's', 'h'}));// "fan_it_splash"; //facebook interstitial ad id
    public static String NT_SPLASH_FB_ID_NODE = (new String(new char[]{'f', 'a', 'n', '_', 'n', 't', '_', 's', 'p', 'l', 'a', 's', 'h'}));//"fan_nt_splash";  //facebook native ad id
    public static String IT_SPLASH_FB_LIVE_NODE = (new String(new char[]{'f', 'a', 'n', '_', 'i', 't', '_', 's', 'p', 'l', 'a', 's', 'h', '_', 'l', 'i', 'v', 'e'}));//"fan_it_splash_live";
    public static String IT_RESULT_FB_LIVE_NODE = (new String(new char[]{'f', 'a', 'n', '_', 'i', 't', '_', 'r', 'e', 's', 'u', 'l', 't', '_', 'l', 'i', 'v', 'e'}));//"fan_it_result_live";
    /**
     * Written as a plain literal, unlike its neighbours; the resulting string is the same kind of
     * value.
     */
    public static String IT_FEATURE_FB_LIVE_NODE = "fan_it_feature_live";
    public static String IT_EDIT_FB_LIVE_NODE = "fan_it_edit_live";
    public static String NT_SPLASH_FB_LIVE_NODE = (new String(new char[]{'f', 'a', 'n', '_', 'n', 't', '_', 's', 'p', 'l', 'a', 's', 'h', '_', 'l', 'i', 'v', 'e'}));//"fan_nt_splash_live";

    /**
     * The Facebook banner keys follow the same pattern: fan_banner_global and the same text with
     * "_live" added.
     */
    public static String BANNER_FB_ID_NODE = (new String(new char[]{'f', 'a', 'n', '_', 'b', 'a', 'n', 'n', 'e', 'r', '_', 'g', 'l', 'o', 'b', 'a', 'l'}));//"fan_banner_global";  //facebook banner ad id
    public static String BANNER_FB_LIVE_NODE = (new String(new char[]{'f', 'a', 'n', '_', 'b', 'a', 'n', 'n', 'e', 'r', '_', 'g', 'l', 'o', 'b', 'a', 'l', '_', 'l', 'i', 'v', 'e'}));//"fan_banner_global_live";

    /**
     * The Google banner pair uses plain literals and lists the live key first; the values still
     * differ only by the "_live" suffix.
     */
    public static String BANNER_GA_LIVE_NODE = "gad_banner_global_live";
    public static String BANNER_GA_NODE = "gad_banner_global";

    /**
     * Google interstitial keys take the form gad_it_<screen>, with a _live form for each screen
     * listed here.
     */
    public static String IT_RESULT_GA_ID_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'i', 't', '_', 'r', 'e', 's', 'u', 'l', 't'}));//"gad_it_result";
    public static String IT_RESULT_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'i', 't', '_', 'r', 'e', 's', 'u', 'l', 't', '_', 'l', 'i', 'v', 'e'}));//"gad_it_result_live";
    public static String IT_EDIT_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'i', 't', '_', 'e', 'd', 'i', 't', '_', 'l', 'i', 'v', 'e'}));//"gad_it_edit_live";
    public static String IT_FEATURE_GA_LIVE_NODE = "gad_it_feature_live";
    public static String IT_SPLASH_GA_LIVE_NODE = "gad_it_splash_live";
    public static String IT_GLOBAL_GA_LIVE_NODE = "gad_it_global_live";
    public static String NT_GLOBAL_GA_ID_NODE = "gad_global";

    /**
     * Google native keys follow gad_nt_<screen>_live, one per screen; only splash has a base key
     * without the suffix.
     */
    public static String NT_EDIT_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 'e', 'd', 'i', 't', '_', 'l', 'i', 'v', 'e'}));//"gad_nt_edit_live";
    public static String NT_EXIT_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 'e', 'x', 'i', 't', '_', 'l', 'i', 'v', 'e'}));//"gad_nt_exit_live";
    public static String NT_MESS_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 'm', 'e', 's', 's', 'a', 'g', 'e', '_', 'l', 'i', 'v', 'e'}));//"gad_nt_message_live";
    public static String NT_SHARE_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 's', 'h', 'a', 'r', 'e', '_', 'l', 'i', 'v', 'e'}));//"gad_nt_share_live";
    public static String NT_RESULT_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 'r', 'e', 's', 'u', 'l', 't', '_', 'l', 'i', 'v', 'e'}));//"gad_nt_result_live";
    public static String NT_HOME_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 'h', 'o', 'm', 'e', '_', 'l', 'i', 'v', 'e'}));//"gad_nt_home_live";
    public static String NT_SPLASH_GA_ID_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 's', 'p', 'l', 'a', 's', 'h'}));//"gad_nt_splash";
    public static String NT_SPLASH_GA_LIVE_NODE = (new String(new char[]{'g', 'a', 'd', '_', 'n', 't', '_', 's', 'p', 'l', 'a', 's', 'h', '_', 'l', 'i', 'v', 'e'}));//"gad_nt_splash_live";

    /**
     * These three char-array strings share a long run of identical leading characters and differ
     * only in their last several characters.
     */
    public static String DEF_CONFIG = (new String(new char[]{'a', 'H', 'R', '0', 'c', 'H', 'M', '6', 'L', 'y', '9', 'j', 'b', '2', '5', 'n', 'Y', 'X', 'B', 'w', 'L', 'm', 'N', 'v', 'b', 'S', '9', 'h', 'c', 'G', 'k', 'v', 'M', 'y', '4', 'w', 'L', '2', 'N', 'v', 'b', 'm', 'Z', 'p', 'Z', 'y', '8', '='}));
    public static String DEF_CAMPAIGN = (new String(new char[]{'a', 'H', 'R', '0', 'c', 'H', 'M', '6', 'L', 'y', '9', 'j', 'b', '2', '5', 'n', 'Y', 'X', 'B', 'w', 'L', 'm', 'N', 'v', 'b', 'S', '9', 'h', 'c', 'G', 'k', 'v', 'M', 'y', '4', 'w', 'L', '2', 'N', 'h', 'b', 'X', 'B', 'h', 'a', 'W', 'd', 'u', 'L', 'w', '=', '='}));
    public static String DEF_VERSION = (new String(new char[]{'a', 'H', 'R', '0', 'c', 'H', 'M', '6', 'L', 'y', '9', 'j', 'b', '2', '5', 'n', 'Y', 'X', 'B', 'w', 'L', 'm', 'N', 'v', 'b', 'S', '9', 'h', 'c', 'G', 'k', 'v', 'M', 'y', '4', 'w', 'L', '2', 'x', 'h', 'c', '3', 'R', 'l', 'c', '3', 'Q', 'v'}));
    /**
     * POL and TOS are built from the same character sequence, so the two fields hold equal
     * strings.
     */
    public static String POL = (new String(new char[]{'a', 'H', 'R', '0', 'c', 'H', 'M', '6', 'L', 'y', '9', 'z', 'a', 'X', 'R', 'l', 'c', 'y', '5', 'n', 'b', '2', '9', 'n', 'b', 'G', 'U', 'u', 'Y', '2', '9', 't', 'L', '3', 'Z', 'p', 'Z', 'X', 'c', 'v', 'a', 'G', '9', 's', 'Y', 'W', 'J', 'h', 'Y', 'n', 'l', 's', 'b', '2', '4', 'v'}));
    public static String TOS = (new String(new char[]{'a', 'H', 'R', '0', 'c', 'H', 'M', '6', 'L', 'y', '9', 'z', 'a', 'X', 'R', 'l', 'c', 'y', '5', 'n', 'b', '2', '9', 'n', 'b', 'G', 'U', 'u', 'Y', '2', '9', 't', 'L', '3', 'Z', 'p', 'Z', 'X', 'c', 'v', 'a', 'G', '9', 's', 'Y', 'W', 'J', 'h', 'Y', 'n', 'l', 's', 'b', '2', '4', 'v'}));

    /*
    facebook default interstitial ad id
     */
    public static String defaultFbInter = "FB_INTERSTITIAL_PLACEMENT_ID";
    public static String NET_FB_DEF_ID = "FB_NATIVE_PLACEMENT_ID";

    public static String VDIEO_FB_ID = "";

    /**
     * The two server strings differ only in their scheme, http or https; MainApp.getAWSCode
     * returns the https one.
     */
    public static String defaultHttpAWServer = (new String(new char[]{'h', 't', 't', 'p', ':', '/', '/', 'a', 'p', 'p', 'h', 'o', 's', 't', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/'}));
    public static String defaultHttpsAWServer = (new String(new char[]{'h', 't', 't', 'p', 's', ':', '/', '/', 'a', 'p', 'p', 'h', 'o', 's', 't', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/'}));


    public static String RICH_ADS_PREF_HTTPS = (new String(new char[]{'A', 'D', 'S', '_', 'P', 'R', 'E', 'F', '_', 'H', 'T', 'T', 'P', 'S'}));// "ADS_PREF_HTTPS";
    public static String RICH_ADS_PREF_ALL_HOUSEAD = (new String(new char[]{'P', 'R', 'E', 'F', '_', 'A', 'L', 'L', '_', 'H', 'O', 'U', 'S', 'E', 'A', 'D'}));// "PREF_ALL_HOUSEAD";
    /**
     * The preference key names here do not carry the RICH_ADS_ prefix of their field names, so
     * stored entries must be looked up by the text in the trailing comments.
     */
    public static String RICH_ADS_PREF_CURRENT_TIME_HOUSEAD = (new String(new char[]{'C', 'U', 'R', 'R', 'E', 'N', 'T', '_', 'T', 'I', 'M', 'E', '_', 'H', 'O', 'U', 'S', 'E', 'A', 'D'}));// "CURRENT_TIME_HOUSEAD";

    /**
     * Of the three folder names, only the frame folder ends in a slash, so joining a child name
     * onto Thumb or Original needs its own separator.
     */
    public static String defaulForlderWFrame = (new String(new char[]{'p', 'h', 'o', 't', 'o', 'u', 'p', '/'}));
    public static String defaulForlderWThumb = (new String(new char[]{'T', 'h', 'u', 'm', 'b'}));
    public static String defaulForlderWOr = (new String(new char[]{'O', 'r', 'i', 'g', 'i', 'n', 'a', 'l'}));

    /**
     * A single slash.
     */
    public static String defaulSplash = "/";

    /**
     * Each event string repeats its own field name letter for letter; BANNER_EVENT, for instance,
     * holds "BANNER_EVENT".
     */
    public static String BANNER_EVENT = "BANNER_EVENT";
    public static String RECT_NATIVE_EVENT = "RECT_NATIVE_EVENT";

    public static String FB_BANNER_EVENT = "FB_BANNER_EVENT";
    public static String FB_RECT_BANNER_EVENT = "FB_RECT_BANNER_EVENT";

    public static String SPLASH_NATIVE_CLICK_EVENT = "SPLASH_NATIVE_CLICK_EVENT";
    public static String SPLASH_NATIVE_FAIL_EVENT = "SPLASH_NATIVE_FAIL_EVENT";

    public static String EXIT_NATIVE_EVENT = "EXIT_NATIVE_EVENT";
    public static String QUALITY_NATIVE_EVENT = "QUALITY_NATIVE_EVENT";
    public static String STICKER_NATIVE_EVENT = "STICKER_NATIVE_EVENT";

    /**
     * The rewarded-video event values keep their field names' exact spelling, so matching code
     * must use that text as written.
     */
    public static String VIDEO_REWARED_CLOSE_EVENT = "VIDEO_REWARED_CLOSE_EVENT";
    public static String VIDEO_REWARED_DONE_EVENT = "VIDEO_REWARED_DONE_EVENT";
    public static String VIDEO_REWARED_FAIL_EVENT = "VIDEO_REWARED_FAIL_EVENT";

    public static String VIDEO_FB_REWARED_FAIL_EVENT = "VIDEO_FB_REWARED_FAIL_EVENT";

    public static String INTERSTITIAL_EVENT = "INTERSTITIAL_EVENT";
    public static String INTERSTITIAL_EIDT_EVENT = "INTERSTITIAL_EIDT_EVENT";
    public static String INTERSTITIAL_SLIDE_EVENT = "INTERSTITIAL_SLIDE_EVENT";
    public static String INTERSTITIAL_RESULT_EVENT = "INTERSTITIAL_RESULT_EVENT";

    public static String FBINTERSTITIAL_EVENT = "FBINTERSTITIAL_EVENT";

    /**
     * Permission outcome names follow the same rule: each value equals its field name.
     */
    public static String USER_DENY_PERMISSION = "USER_DENY_PERMISSION";
    public static String USER_ALLOW_PERMISSION = "USER_ALLOW_PERMISSION";

    /**
     * A string built from a char array of hex digits, stored beside the mutable int haseCode;
     * neither is final.
     */
    public static String nySi = (new String(new char[]{'5', '0', '0', '3', '0', '2', '0', '3', '1', '0', 'e', '3', '0', '0', 'c', '0', '6', '0', '3', '5', '5', '0', '4', '0', 'b', '1', '3', '0', '5', '5', '1', '7', '5', '7', '9', '5', '6', '5', '4', '3', '1', '0', 'e', '3', '0', '0', 'c', '0', '6', '0', '3', '5', '5', '0', '4', '0', '3', '1', '3', '0', '5', '5', '1', '7', '5'}));
    public static int haseCode = 2075946804;
}
