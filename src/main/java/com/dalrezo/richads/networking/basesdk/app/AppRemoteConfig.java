/*
 * Keeps one shared holder that fetches an ad style string from Firebase Remote Config and stores
 * it in the preferences file named by SelfieCameraPref.PEF_NAME, so getAdStyle can answer at once
 * without waiting on the network. init must run before get returns anything but null. fetch sets
 * remoteConfig and starts the async fetch. getAdStyle reads only the preference, so it returns
 * "style1" until a non-empty style has been stored.
 */
package com.dalrezo.richads.networking.basesdk.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalrezo.richads.networking.ads.SelfieCameraPref;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AppRemoteConfig {

    /**
     * One key names both the Remote Config parameter and the preference entry that caches it.
     */
    public static final String APP_REMOTE_KEY = "app_ad_style";

    /**
     * Null until init runs.
     */
    public static AppRemoteConfig instance;
    /**
     * Null until fetch assigns it; the completion listener reads it again after the task finishes.
     */
    public FirebaseRemoteConfig remoteConfig;
    public Context context;
    public SharedPreferences prefs;

    public AppRemoteConfig(Context context) {
        this.context = context;
        // Sets up the default Firebase app before fetch asks FirebaseRemoteConfig for its
        // instance.
        FirebaseApp.initializeApp(context);
        this.prefs = context.getSharedPreferences(SelfieCameraPref.PEF_NAME, Context.MODE_PRIVATE);
    }

    public static AppRemoteConfig get() {
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls, even with another context, are
     * ignored.
     */
    public static void init(Context app) {
        if (instance == null) {
            instance = new AppRemoteConfig(app);
        }
    }

    public void fetch() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // With a 3600-second minimum interval, a second fetch within the hour is answered from
            // the cached values rather than from the backend.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            // This listener runs whether the fetch succeeded or failed. Either way, the stored
            // style is overwritten with the value active at that moment, unless none is active.
            remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    String newStyle = remoteConfig.getString(APP_REMOTE_KEY);
                    if (!TextUtils.isEmpty(newStyle)) {
                        prefs.edit().putString(APP_REMOTE_KEY, newStyle).apply();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the value lives in preferences, a style stored on one launch is returned on later
     * launches before any new fetch completes; with nothing stored the result is "style1".
     */
    public String getAdStyle() {
        String defaultStyle = "style1";
        return prefs.getString(APP_REMOTE_KEY, defaultStyle);
    }

    public Context getContext() {
        return context;
    }
}
