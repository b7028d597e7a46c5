/*
 * Lists three thread targets a callback can be delivered on.
 */
package chat.init

internal enum class CallbackThread {
    UI_THREAD,
    NEW_THREAD,
    HANDLER,
}
