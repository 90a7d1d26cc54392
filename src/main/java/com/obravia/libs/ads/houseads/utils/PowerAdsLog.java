package com.obravia.libs.ads.houseads.utils;

import android.text.TextUtils;
import android.util.Log;

public class PowerAdsLog {

    public static String tag = "DALREZO_ADS =========>";
    public static boolean enabled = false;

    public static String className(Object obj) {
        return obj != null ? obj.getClass().getSimpleName() : "Unknow";
    }

    /**
     * Enable log
     *
     * @param enable
     */
    public static void enableLog(boolean enable) {
        PowerAdsLog.enabled = enable;
    }

    /**
     * Log an object
     *
     * @param tag
     * @param obj
     * @throws Exception
     */
    public static void obj(String tag, Object obj) throws Exception {
        if (enabled) {

            Log.i(PowerAdsLog.tag + " " + tag + ": ", String.valueOf(obj));
        }
    }

    /**
     * Log an object
     *
     * @param obj
     * @throws Exception
     */
    public static void obj(Object obj) throws Exception {
        if (enabled) {
            Log.i(PowerAdsLog.tag, String.valueOf(obj));
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param msg
     */
    public static void d(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(PowerAdsLog.tag, msg);
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(PowerAdsLog.tag + " " + tag + ": ", msg);
        }
    }

    /**
     * Send an ERROR log message
     *
     * @param msg
     */
    public static void e(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e(PowerAdsLog.tag, msg);
        }
    }

    /**
     * Send an ERROR log message
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e(PowerAdsLog.tag + " " + tag + ": ", msg);
        }
    }

    /**
     * Send an INFO log message
     *
     * @param msg
     */
    public static void i(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i(PowerAdsLog.tag, msg);
        }
    }

    /**
     * Send an INFO log message
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i(PowerAdsLog.tag + " " + tag + ": ", msg);
        }
    }

    /**
     * Send a VERBOSE log message
     *
     * @param msg
     */
    public static void v(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.v(PowerAdsLog.tag, msg);
        }
    }

    /**
     * Send a VERBOSE log message
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.v(PowerAdsLog.tag + " " + tag + ": ", msg);
        }
    }

    /**
     * Send a WARN log message
     *
     * @param msg
     */
    public static void w(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.w(PowerAdsLog.tag, msg);
        }
    }

    /**
     * Send a WARN log message
     *
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.w(PowerAdsLog.tag + " " + tag + ": ", msg);
        }
    }

    /**
     * Send a DEBUG log message and log the exception.
     *
     * @param msg
     * @param tr
     */
    public static void d(String msg, Throwable tr) {
        if (enabled) {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * Send an ERROR log message and log the exception.
     *
     * @param msg
     * @param tr
     */
    public static void e(String msg, Throwable tr) {
        if (enabled) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Send an INFO log message and log the exception.
     *
     * @param msg
     * @param tr
     */
    public static void i(String msg, Throwable tr) {
        if (enabled) {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * Send a VERBOSE log message and log the exception.
     *
     * @param msg
     * @param tr
     */
    public static void v(String msg, Throwable tr) {
        if (enabled) {
            Log.v(tag, msg, tr);
        }
    }

    /**
     * Send a WARN log message
     *
     * @param msg
     * @param tr
     */
    public static void w(String msg, Throwable tr) {
        if (enabled) {
            Log.w(tag, msg, tr);
        }
    }

    /**
     * Send a DEBUG log message
     *
     * @param cl
     * @param msg
     */
    public static void d(Object cl, String msg) {
        if (enabled) {
            d(className(cl), msg == null ? "Null" : msg);
        }
    }

    /**
     * Send an ERROR log message
     *
     * @param cl
     * @param msg
     */
    public static void e(Object cl, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            e(className(cl), msg == null ? "Null" : msg);
        }
    }

    /**
     * Send an INFO log message
     *
     * @param cl
     * @param msg
     */
    public static void i(Object cl, String msg) {
        if (enabled) {
            i(className(cl), msg == null ? "Null" : msg);
        }
    }

    /**
     * Send a VERBOSE log message
     *
     * @param cl
     * @param msg
     */
    public static void v(Object cl, String msg) {
        if (enabled) {
            v(className(cl), msg == null ? "Null" : msg);
        }
    }

    /**
     * Send a WARN log message
     *
     * @param cl
     * @param msg
     */
    public static void w(Object cl, String msg) {
        if (enabled) {
            w(className(cl), msg == null ? "Null" : msg);
        }
    }
}
