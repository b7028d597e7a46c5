/*
 * Declares a clearable store that adds, lists and counts BaseChannel objects.
 */
package app.storage.db

import app.channel2.BaseChannel

interface MessageStore : Clearable {
    fun addAll(channels: Collection<BaseChannel>): Boolean
    fun getMessages(): List<BaseChannel>
    fun countByIds(ids: List<String>): Int
}
