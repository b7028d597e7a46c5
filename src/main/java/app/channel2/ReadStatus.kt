/*
 * Holds a reader together with a timestamp and the url and type of a channel.
 */
package app.channel2

import app.channel.member.User
import java.util.Arrays

internal class ReadStatus constructor(
    val reader: User,
    timestamp: Long,
    channelUrl: String,
    channelType: String

) {
    val timestamp: Long = timestamp
    val channelUrl: String = channelUrl
    val channelType: String = channelType
    /**
     * Equal only to another object of exactly this class with the same channelUrl, timestamp and
     * reader; channelType is ignored, so statuses differing only in type compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other.javaClass == ReadStatus::class.java) {
            channelUrl == (other as ReadStatus).channelUrl && timestamp == other.timestamp && reader == other.reader
        } else {
            false
        }
    }

    /**
     * Hashes the same three fields equals compares, keeping the hash codes of equal statuses
     * equal.
     */
    override fun hashCode(): Int = Arrays.hashCode(arrayOf(channelUrl, timestamp, reader))

    override fun toString(): String = "ReadStatus{reader=$reader, timestamp=$timestamp, channelUrl='$channelUrl', channelType='$channelType'}"
}
