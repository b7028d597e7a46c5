/*
 * Holds a check's reason text plus optional clickable text.
 */
package app.sharing.coroutines

data class IxsafenReasonMessage(
    val text: String,
    val clickableText: String? = null
)
