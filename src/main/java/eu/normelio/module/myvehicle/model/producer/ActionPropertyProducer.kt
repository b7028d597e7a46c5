/*
 * Builds and binds the clickable card views for action properties. produceActionProperty inflates
 * the card layout and passes it to populateActionProperty. That function installs a click listener
 * that runs the property's action with the base fragment's coordinator. It also subscribes to the
 * property's events through the context, and those events update the texts, background, icon and
 * colours. handleActionProperty gives the same click behaviour as a standalone function, and
 * setIconSize picks the icon's dimension.
 */
package eu.normelio.module.myvehicle.model.producer

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiModelProducerContext
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.model.HideEvent
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.setTint
import eu.normelio.module.myvehicle.utils.toColorInt
import eu.normelio.module.myvehicle.utils.toComplexDrawable
import eu.normelio.module.myvehicle.utils.view.visibleOrGone
import eu.normelio.module.lynkcotheme.R as ThemeR

/**
 * A click on an action property's card: runs its action (read at click time; none does nothing)
 * with the coordinator of the My Vehicle base fragment, null when there is none.
 */
fun handleActionProperty(view: View, property: ActionProperty<*>, uiModelContext: UiModelContext) {
    val act = property.action ?: return
    act.invoke(uiModelContext.context.requireActivity().getMyVehicleBaseFragment()?.coordinator)
}

internal fun <T> produceActionProperty(property: ActionProperty<T>, uiModelProducer: UiModelProducerContext): View {
    val view = uiModelProducer.inflate(R.layout.property_attic_card)
    return populateActionProperty(view, property, uiModelProducer)
}

internal fun <T> populateActionProperty(
    view: View,
    property: ActionProperty<T>,
    uiModelContext: UiModelContext,
): View {
    view.setOnClickListener {
        // The action is read on each click, so an action assigned after binding is still used; a
        // null action makes the click do nothing.
        val act = property.action ?: return@setOnClickListener
        val coordinator = uiModelContext.context.requireActivity().getMyVehicleBaseFragment()?.coordinator
        act.invoke(coordinator)
    }

    val textTop = view.findViewById<TextView>(R.id.textTop)
    val textBottom = view.findViewById<TextView>(R.id.textBottom)
    val imgIcon = view.findViewById<ImageView>(R.id.imgIcon)

    // The handler runs for every event on the property; event types other than the two below are
    // ignored.
    uiModelContext.listen(property) {
        when (it) {
            is HideEvent -> {
                // A HideEvent only hides the card; with hide false the visibility is left as it
                // is, so a hidden card is not shown again here.
                if (it.hide) {
                    view.visibility = View.GONE
                }
            }
            is PropertyInfoEvent<*> -> {
                textTop.text = it.info.title
                textBottom.text = it.info.desc
                // The description line disappears when it is null, empty or whitespace only, such
                // as "  ".
                textBottom visibleOrGone !it.info.desc.isNullOrBlank()

                (
                    if (it.info.missingCriticalInfo) {
                        // The inactive background marks cards missing critical info; if the
                        // conversion returns null, the previous background is kept.
                        ThemeR.drawable.attic_and_booking_inactive_bg
                    } else {
                        ThemeR.drawable.attic_and_booking_bg
                    }
                ).toComplexDrawable()?.let { drawable ->
                    view.background = drawable
                }

                // Values of zero or below count as unset, so the layout's existing icon, tint and
                // text colours stay in place.
                if (it.info.iconId > 0) {
                    imgIcon.setImageResource(it.info.iconId)
                    imgIcon.setIconSize(it.info.iconId)
                }

                if (it.info.iconColorId > 0) {
                    imgIcon setTint it.info.iconColorId
                }

                if (it.info.titleTextColor > 0) {
                    textTop.setTextColor(it.info.titleTextColor.toColorInt())
                }

                if (it.info.subtitleTextColor > 0) {
                    textBottom.setTextColor(it.info.subtitleTextColor.toColorInt())
                }
            }
            else -> {}
        }
    }

    return view
}

/**
 * Square-sizes the icon: car_front and warning get the no-padding dimension, every other icon the
 * standard one. Without ConstraintLayout params it does nothing.
 */
private fun ImageView.setIconSize(@DrawableRes iconId: Int) {
    val params = layoutParams as? ConstraintLayout.LayoutParams

    val dpId = when (iconId) {
        ThemeR.drawable.car_front, ThemeR.drawable.warning -> R.dimen.attic_card_nopadding_icon_size
        else -> R.dimen.attic_card_icon_size
    }

    params?.let {
        params.width = resources.getDimensionPixelSize(dpId)
        params.height = resources.getDimensionPixelSize(dpId)
        // Assigning the params back makes the view apply the new size on its next layout pass.
        layoutParams = params
    }
}
