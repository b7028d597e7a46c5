/*
 * Declares a single clear() operation, which MessageDao and MessageStore both extend.
 */
package app.storage.db

interface Clearable {
    fun clear()
}
