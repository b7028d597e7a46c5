/*
 * Declares a single cache strategy constant, CACHE_AND_REPLACE_BY_API.
 */
package collection

internal enum class CacheStrategy {
    CACHE_AND_REPLACE_BY_API
}
