package changelog

import util.executor.AnchorPoint

/**
 * The anchor a changelog request starts from: the token when there is one, else the default
 * timestamp; null when there is neither.
 */
internal fun ChangeLogSource.toValue(): AnchorPoint<String, Long>? {
    val token = token
    if (!token.isNullOrEmpty()) return AnchorPoint.MessageIdAnchor(token)
    return defaultTimestamp?.let { AnchorPoint.ErrorResult(it) }
}
