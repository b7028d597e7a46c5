/*
 * Holds one page of group channels with its continuation token and a more-pages flag. Equality and
 * hashCode both use all three fields.
 */
package app.sync

import app.channel2.GroupChannel

internal class ChannelSyncResult(
  val token: String,
  list: ArrayList<GroupChannel?>,
  val isHasMore: Boolean,
) {
  /**
   * Keeps the caller's ArrayList as it is, but typed as a read-only List.
   */
  val list: List<GroupChannel?> = list

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChannelSyncResult) return false
    val that = other
    if (this.list != that.list) return false
    if (this.token != that.token) return false
    if (this.isHasMore != that.isHasMore) return false
    return true
  }

  override fun hashCode(): Int {
    var result = list.hashCode()
    result = 31 * result + token.hashCode()
    result = 31 * result + (if (isHasMore) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ChannelSyncResult(list=$list, token=$token, hasNext=$isHasMore)"
  }
}
