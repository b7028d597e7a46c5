/*
 * Cache key whose data-class equality and hash combine source, nullable label and kind.
 */
package app.cache

import b6.Kind
import b6.Source

data class CacheKey(val source: Source, val label: String?, val kind: Kind) : Key()
