/*
 * Three outcomes of a send: succeeded, still pending, or failed.
 */
package push

enum class SendResult {
    SUCCESS,
    PENDING,
    ERROR
}
