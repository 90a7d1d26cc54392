/*
 * Keeps at most one loaded AdMob app-open ad and shows it whenever an activity of the application
 * starts. The constructor registers the lifecycle callbacks and starts the first load.
 * onActivityStarted calls showAdIfAvailable, which takes the held ad, clears the field and shows
 * it. The dismiss callback then clears isShowingAd and loads the next ad. In fetchAd, isLoadingAd
 * and appOpenAd keep a second load from starting while one is pending or an ad is waiting, and
 * each load or show first checks isAdAllowed.
 */
package com.dalrezo.richads.networking.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalrezo.richads.networking.utils.GlobalConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.obravia.libappglobal.utils.PreferenceHelper;

/**
 * Loads an app-open ad and shows it on the next activity that starts, then loads the next one.
 * Kept alive by the application it registers with.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    /**
     * No app-open ads for premium or removed-ads users, or when no network is allowed.
     */
    public boolean isAdAllowed() {
        // The flags and priority are read again on every call, so a purchase made while the app
        // runs stops the next load or show. A stored priority of 0 turns app-open ads off for
        // every user.
        return !PreferenceHelper.getIsPremium() && !PreferenceHelper.getIsRemoveAd()
                && SelfieCameraPref.getInstance().getInt(GlobalConstant.NET_PRIORITY_NODE, GlobalConstant.DEF_NET_PRIORITY) != 0;
    }

    public void fetchAd() {
        if (appOpenAd != null || isLoadingAd || !isAdAllowed()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, GlobalConstant.OpenAds, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
            }
        });
    }

    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd || !isAdAllowed()) {
            return;
        }
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // Clearing the field before show means the ad is shown at most once. It also lets the
        // dismiss callback's fetchAd get past its null check and load a fresh ad.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                fetchAd();
            }
        });
        isShowingAd = true;
        ad.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        showAdIfAvailable(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
