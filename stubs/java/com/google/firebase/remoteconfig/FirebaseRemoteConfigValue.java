/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not served
 * by Maven Central): one active value as its string, read as a string or a boolean.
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

    /** "1", "true", "t", "yes", "y" and "on" are true; "0", "false", "f", "no", "n", "off" and "" false. */
    public boolean asBoolean() {
        String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        if (v.matches("1|true|t|yes|y|on")) return true;
        if (v.matches("|0|false|f|no|n|off")) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }
}
