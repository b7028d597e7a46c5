/*
 * Holds the content of one list row: an optional AccountMenuItem type, icons, title, subtitle,
 * right-hand text and background, all defaulting to null. The drawables and title can be
 * reassigned later, and as data class properties they count in equals and hashCode; toString
 * reports the name NormeLioListItemData.
 */
package ui.listitem

import android.graphics.drawable.Drawable
import app.ui.click.AccountMenuItem

data class ListItemData(
    val itemViewType: AccountMenuItem? = null,
    var leftImageDrawable: Drawable? = null,
    var rightImageDrawable: Drawable? = null,
    val rightText: String? = null,
    var titleText: String? = null,
    val subTitleText: String? = null,
    var itemBackgroundDrawable: Drawable? = null,
) {
    override fun toString(): String =
        "NormeLioListItemData(itemViewType=$itemViewType, leftImageDrawable=$leftImageDrawable, " +
            "rightImageDrawable=$rightImageDrawable, rightText=$rightText, titleText=$titleText, " +
            "subTitleText=$subTitleText, itemBackgroundDrawable=$itemBackgroundDrawable)"
}
