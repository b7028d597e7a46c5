/*
 * Holds option values keyed by ChannelHolder. It writes each key and its value into a
 * MessageDigest through the key's updater, and it compares, hashes and prints by the stored map.
 */
package image.pipeline;

import java.security.MessageDigest;

import collection.ValuesArrayMap;

public final class Options implements NotificationChannelManager {

    public final ValuesArrayMap values = new ValuesArrayMap<>();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.c; i++) {
            ChannelHolder key = (ChannelHolder) this.values.l(i);
            Object value = this.values.p(i);
            ChannelHolder.Updater updater = key.updater;
            // The key string is encoded with NotificationChannelManager.CHARSET once and cached on
            // the key, so later digests reuse the bytes.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(NotificationChannelManager.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    public final <T> T get(ChannelHolder<T> key) {
        // This uses containsKey rather than a null check, so a key stored with a null value
        // returns null, and only absent keys fall back to key.defaultValue.
        return this.values.containsKey(key) ? (T) this.values.getOrDefault(key, null) : key.defaultValue;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options options = (Options) o;
            return this.values.equals(options.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
