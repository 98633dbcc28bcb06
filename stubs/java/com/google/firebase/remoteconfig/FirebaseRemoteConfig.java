// Stand-in for firebase-config's FirebaseRemoteConfig (not served here): keeps the defaults; a fetch fails, so they stay.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(defaultsMap);
        }
        return Tasks.forResult(null);
    }

    /** There is no config server to ask: the fetch completes as failed and nothing changes. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(new Exception("Remote config server is not available"));
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new Exception("Remote config server is not available"));
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public long getLong(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private Object get(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }
}
