/*
 * Keeps string values in memory, with one map per preference group that is created on first put.
 * Both methods lock the object.
 */
package app.storage

import app.workflow.PreferenceGroup

/** Small key/value store, one map a preference group. */
object LocalStore {
    private val groups = HashMap<PreferenceGroup, MutableMap<String, String>>()

    @JvmStatic
    @Synchronized
    fun put(group: PreferenceGroup, key: String, value: String) {
        groups.getOrPut(group) { HashMap() }[key] = value
    }

    @JvmStatic
    @Synchronized
    fun remove(group: PreferenceGroup, key: String) {
        // An unknown group or key is ignored.
        groups[group]?.remove(key)
    }
}
