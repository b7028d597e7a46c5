/*
 * Describes one list row: its title, optional icons, switch state, right-hand text and its style,
 * loading flag, corner rounding flags, and callbacks that default to no-ops.
 */
package app.ui.list

data class ItemData(
    val name: String,
    val leftIcon: Int? = null,
    val rightIcon: Int? = null,
    val switch: Boolean = false,
    val switchChecked: Boolean = false,
    val rightText: String? = null,
    val rightTextStyle: ItemTextStyle = ItemTextStyle.BODY_MEDIUM,
    val isLoading: Boolean = false,
    var roundTop: Boolean,
    var roundBottom: Boolean,
    val clickAction: () -> Unit = {},
    val switchCheckedChange: (Boolean) -> Unit = {}
) {
}
