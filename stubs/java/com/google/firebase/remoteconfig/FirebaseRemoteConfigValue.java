/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not served
 * by Maven Central): one active value as its string.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
