/*
 * Holds mutable cache settings with defaults of maxSize 256, access-time clear order, no
 * comparator and auto resend on. @JvmOverloads gives Java callers constructors that take any
 * leading run of these arguments.
 */
package channelcache

import java.util.Comparator

data class LocalCacheConfig @JvmOverloads constructor(
    var maxSize: Long = 256,
    var clearOrder: ClearOrder = ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
    var customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = null,
    var enableAutoResend: Boolean = true
) {
    // The custom comparator takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocalCacheConfig

        if (maxSize != other.maxSize) return false
        if (clearOrder != other.clearOrder) return false

        return enableAutoResend == other.enableAutoResend
    }

    /**
     * Leaves out enableAutoResend, which equals does compare; configs differing only there still
     * hash alike, which keeps the hash contract.
     */
    override fun hashCode(): Int {
        var result = maxSize.hashCode()
        result = 31 * result + clearOrder.hashCode()
        return result
    }

    /**
     * The sqlCipherConfig part is fixed text, not read from any property.
     */
    override fun toString(): String =
        "LocalCacheConfig(sqlCipherConfig=null, maxSize=$maxSize, clearOrder=$clearOrder, " +
            "customClearOrderComparator=$customClearOrderComparator, enableAutoResend=$enableAutoResend)"
}
