package image

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A Glide signature made of a point in time: loads given different timestamps get different cache
 * keys, so an image changed at the same link is fetched again.
 */
class TimestampSignature(private val timestamp: Long) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ByteBuffer.allocate(Long.SIZE_BYTES).putLong(timestamp).array())
    }

    override fun equals(other: Any?): Boolean = other is TimestampSignature && other.timestamp == timestamp

    override fun hashCode(): Int = timestamp.hashCode()
}
