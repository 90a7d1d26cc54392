/*
 * Sets up the app process at start: records itself as a static singleton, then brings up the
 * preference helper, the remote config holder, Facebook Audience Network, Google Mobile Ads and an
 * app-open ad manager, in that order. An exception in this sequence is printed and swallowed, so
 * the app still launches but the steps after the failing one do not run.
 */
package com.dalrezo.richads.networking.basesdk.app;

import android.app.Application;
import android.graphics.Bitmap;

import com.dalrezo.richads.networking.ads.AppOpenManager;
import com.dalrezo.richads.networking.ads.SelfieCameraPref;
import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainApp extends Application {
    public static MainApp instance;
    public static Bitmap bitmapMotion;

    public static String getAWSCode() {
        return GlobalConstant.defaultHttpsAWServer;
    }


    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            instance = this;
            SelfieCameraPref.create(this);
            // The inner try keeps a failure in remote config setup from skipping the ad SDK setup
            // that follows.
            try {
                AppRemoteConfig.init(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AudienceNetworkAds.initialize(this);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            new AppOpenManager(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
