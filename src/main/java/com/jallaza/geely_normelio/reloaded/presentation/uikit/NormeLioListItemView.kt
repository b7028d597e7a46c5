/*
 * A reusable list row with an optional left image, title, optional subtitle, right text and right
 * image, filled either from XML attributes or from a ListItemData. Each property setter writes
 * straight into the bound views, so setting a property both stores it and updates the UI. Clicks
 * are reported through an OnItemClickListener together with the row's itemViewType.
 */
package com.jallaza.geely_normelio.reloaded.presentation.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import clicks.OnItemClickListener
import com.normelio.prod.normelio_app_android.R
import app.databinding.ListItemBaseBinding2
import ui.listitem.ListItemData
import styleable.Styleables
import app.ui.click.AccountMenuItem

class NormeLioListItemView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Public binding, so callers can reach the row's child views directly.
     */
    val binding: ListItemBaseBinding2 =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.lynk_co_list_item_view,
            this,
            true
        )

    /**
     * Null hides the left image entirely, which collapses its space, instead of leaving an empty
     * slot.
     */
    var leftImageDrawable: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                binding.scheduleImage.setImageDrawable(value)
                binding.scheduleImage.visibility = View.VISIBLE
            } else binding.scheduleImage.visibility = View.GONE
        }

    /**
     * Unlike the left image, a null value clears the image but leaves its visibility unchanged;
     * setRightImageVisible controls visibility separately.
     */
    var rightImageDrawable: Drawable? = null
        set(value) {
            field = value
            binding.rightImage.setImageDrawable(value)
        }

    var rightText: String? = null
        set(value) {
            field = value
            binding.rightTv.text = value
        }

    var itemViewType: AccountMenuItem? = null

    var titleText: String? = null
        set(value) {
            field = value
            binding.titleTextView.text = value
        }

    /**
     * The subtitle is shown only when the text is non-empty.
     */
    var subTitleText: String? = null
        set(value) {
            field = value
            binding.subtitleTv.text = value
            binding.subtitleTv.visibility =
                if (value.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        }

    /**
     * A null value keeps the current background rather than clearing it.
     */
    var itemBackgroundDrawable: Drawable? = null
        set(value) {
            field = value
            value?.let {
                binding.root.background = field
            }
        }

    init {

        // Indices follow the order of Styleables.normeLioListItemViewAttrs. Missing attributes give
        // null, which hides the left image and subtitle.
        context.obtainStyledAttributes(attrs, Styleables.normeLioListItemViewAttrs, defStyle, 0).apply {
            leftImageDrawable = getDrawable(1)
            rightImageDrawable = getDrawable(2)
            titleText = getString(4)
            subTitleText = getString(3)
            itemBackgroundDrawable = getDrawable(0)
            recycle()
        }
    }

    /**
     * Overwrites every property, but a null background from data leaves the previous row's
     * background, which matters when rows are reused.
     */
    fun setData(data: ListItemData) {
        rightImageDrawable = data.rightImageDrawable
        rightText = data.rightText
        leftImageDrawable = data.leftImageDrawable
        titleText = data.titleText
        subTitleText = data.subTitleText
        itemViewType = data.itemViewType
        itemBackgroundDrawable = data.itemBackgroundDrawable
    }

    fun setRightImageVisible(visible: Boolean) {
        binding.rightImage.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightTextViewVisible(visible: Boolean) {
        binding.rightTv.visibility = if (visible) VISIBLE else GONE
    }

    fun setSubTitleVisible(visible: Boolean) {
        binding.subtitleTv.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * itemViewType is read when the click happens, so a later setData changes what the listener
     * receives.
     */
    fun setOnClickListener(listener: OnItemClickListener<View>) {
        binding.root.setOnClickListener {
            listener.onItemClick(this, itemViewType)
        }
    }
}
