package app.sharing.coroutines

/**
 * Same states as IxsafenCheckStatus, plus EXPIRED.
 */
enum class DocumentCheckStatus {
    NOT_STARTED,
    SUCCESS,
    FAILED,
    PENDING,
    EXPIRED
}
