/*
 * One result row: a check type with optional title, subtitle and message.
 */
package app.sharing.coroutines

data class IxsafenResultListItem(
    val itemType: IxsafenCheckType,
    val title: String?,
    val subtitle: String?,
    val message: IxsafenReasonMessage?
)
