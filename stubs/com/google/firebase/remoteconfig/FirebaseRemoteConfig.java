// Stand-in for Firebase Remote Config (no server here): what a test puts in published becomes active on fetchAndActivate.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** Test hook: the values "on the server"; the next fetchAndActivate makes them active. */
    public static Map<String, String> published = new HashMap<>();

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return completed(null);
    }

    public Task<Boolean> fetchAndActivate() {
        active = new HashMap<>(published);
        return completed(true);
    }

    /** "" for a key with no active value. */
    public String getString(String key) {
        return active.getOrDefault(key, "");
    }

    private static <T> Task<T> completed(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }
}
