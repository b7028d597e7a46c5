/*
 * Four states a check can take: not started, pending, success, failed.
 */
package app.sharing.coroutines

enum class IxsafenCheckStatus {
    NOT_STARTED,
    SUCCESS,
    FAILED,
    PENDING
}
