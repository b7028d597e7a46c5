package styleable

import com.normelio.prod.normelio_app_android.R

/**
 * The attribute sets that the custom views read from their layout attributes, each in ascending
 * id order as obtainStyledAttributes needs; the views read them by index.
 */
object Styleables {
    /** 0 background, 1 left image, 2 right image, 3 subtitle, 4 title. */
    @JvmField
    val normeLioListItemViewAttrs: IntArray = intArrayOf(
        android.R.attr.background,
        R.attr.listItemLeftImage,
        R.attr.listItemRightImage,
        R.attr.listItemSubtitle,
        R.attr.listItemTitle,
    )

    /** 0 text colour, 1 input type, 2 description, 3 error, 4 title. */
    @JvmField
    val normeLioEditTextAttrs: IntArray = intArrayOf(
        android.R.attr.textColor,
        android.R.attr.inputType,
        R.attr.editTextDescription,
        R.attr.editTextError,
        R.attr.editTextTitle,
    )
}
