/*
 * Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served by
 * Maven Central): one FirebaseRemoteConfig per namespace, registered with FirebaseApp by
 * RemoteConfigRegistrar.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
    private final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = instances.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig();
            instances.put(namespace, config);
        }
        return config;
    }
}
