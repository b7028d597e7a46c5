/*
 * Mutable list-query options: disabled by default, with no user IDs and a limit of 20.
 */
package app.channelquery

class ListQueryOptions internal constructor() {
    var enabled: Boolean = false
    var userIds: List<String>? = null
    var limit: Int = 20
}
