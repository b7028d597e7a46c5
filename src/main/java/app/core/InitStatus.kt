package app.core

/**
 * Enum: InitStatus - Başlatma Süreci Durumları
 */
enum class InitStatus {
    /**
     * Declaration order fixes ordinals. Reordering changes any ordinal-based comparison or
     * storage.
     */
    NOT_STARTED,
    INIT,
    ONGOING,
    SUCCEED,
    FAIL,
    EXPIRED
}
