/*
 * Collection lifecycle stages ordered by value, so readiness checks compare against thresholds and
 * DISPOSED (-1) passes none.
 */
package collection

internal enum class InitializationState(
    val value: Int,
) {
    DISPOSED(-1),
    CREATED(0),
    INITIALIZE_STARTED(1),
    INITIALIZED_CACHE(2),
    INITIALIZED(3);

    internal fun initializeCache() = value >= INITIALIZED_CACHE.value
    internal fun initializeDone() = this == INITIALIZED
    internal fun initializeStarted() = value >= INITIALIZE_STARTED.value
}
