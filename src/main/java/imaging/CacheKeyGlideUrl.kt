package imaging

import com.bumptech.glide.load.model.GlideUrl

/**
 * A web image address whose cache entry is keyed by cacheKey rather than by the address, so an
 * image whose address changes (e.g. a signed URL) is still found in Glide's caches.
 */
class CacheKeyGlideUrl(url: String, private val cacheKey: String) : GlideUrl(url) {
    override fun getCacheKey(): String = cacheKey
}
