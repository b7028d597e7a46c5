package app.util

/** Puts [value] under [key] only when it is not null, as AppUtils.putIfNotNull. */
fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) = AppUtils.putIfNotNull(this, key, value)
