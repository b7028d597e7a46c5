/*
 * Key-value contract for persisted session data, with a typed get and put per type and a full
 * clear.
 */
package eu.normelio.module.session.storage

interface SimpleStorage {
    fun clear()

    fun getInt(key: String): Int?
    fun getSet(key: String): Set<String>?
    fun getString(key: String): String?

    fun putInt(key: String, value: Int?)
    fun putSet(key: String, value: Set<String>?)
    fun putString(key: String, value: String?)
}
