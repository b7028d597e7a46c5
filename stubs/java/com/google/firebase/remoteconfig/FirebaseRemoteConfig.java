/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served by
 * Maven Central). Values reach it through setFetchedValues, or, when the system property
 * normelio.backend names the stub backend, from the backend's firebase:fetch answer; fetch honours
 * the minimum interval and activate makes the fetched values the active ones that getAll returns.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private final Map<String, String> source = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1L;

    /** The values that the next fetch receives, in place of the server's answer. */
    public synchronized void setFetchedValues(Map<String, String> values) {
        source.clear();
        source.putAll(values);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        long now = System.currentTimeMillis();
        if (lastFetchMillis < 0 || now - lastFetchMillis >= minimumFetchIntervalInSeconds * 1000L) {
            String answer = stubbackend.StubBackend.request("POST",
                "https://firebaseremoteconfig.googleapis.com/v1/projects/app/namespaces/firebase:fetch", "{}");
            if (answer != null) {
                com.google.gson.JsonObject entries = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("entries");
                source.clear();
                if (entries != null) {
                    for (Map.Entry<String, com.google.gson.JsonElement> entry : entries.entrySet()) {
                        source.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
            fetched = new HashMap<>(source);
            lastFetchMillis = now;
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : active.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }
}
