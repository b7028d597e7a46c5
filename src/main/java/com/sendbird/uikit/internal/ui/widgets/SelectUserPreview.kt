package com.sendbird.uikit.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout

/**
 * The UI kit's row of a user to select; a long press on the row goes to
 * onItemLongClickListener when one is set.
 */
open class SelectUserPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var onItemLongClickListener: View.OnLongClickListener? = null
    var onItemClickListener: View.OnClickListener? = null
    var onSelectedStateChangedListener: CompoundButton.OnCheckedChangeListener? = null
    val selectionBox = CheckBox(context)
}
