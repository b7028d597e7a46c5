/*
 * Builds a clickable card for an enum property whose value must be a WarningState. A click runs
 * the property's optional action with the coordinator of the base fragment found from the
 * activity. Both info events and value events redraw the title, description, icon and colours
 * through updateWarning. sharingCardItem inflates the themed list item and hands it to
 * populateSharedCard.
 */
package eu.normelio.module.myvehicle.model.producer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiModelProducerContext
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.WarningState
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.setTint

fun <T> populateSharedCard(view: View, property: EnumProperty<T>, uiModelContext: UiModelContext): View {
    view.setOnClickListener {
        // If no base fragment is found, or the property has no action, the click does nothing.
        getMyVehicleBaseFragment(uiModelContext.context.activity)?.let { baseFragment ->
            property.action?.invoke(baseFragment.coordinator)
        }
    }

    val textTitle = view.findViewById<TextView>(R.id.textTop)
    val textDescription = view.findViewById<TextView>(R.id.textBottom)
    val imgIcon = view.findViewById<ImageView>(R.id.imgIcon)

    uiModelContext.listen(property) { propertyEvent ->
        when (propertyEvent) {
            is PropertyInfoEvent -> updateWarning(view, property, textTitle, textDescription, imgIcon)
            is ValueEvent -> updateWarning(view, property, textTitle, textDescription, imgIcon)
            else -> {}
        }

    }

    return view
}

fun <T> sharingCardItem(property: EnumProperty<T>, uiModelProducer: UiModelProducerContext): View {
    val view = uiModelProducer.inflate(ThemeR.layout.booking_list_item)

    return populateSharedCard(view, property, uiModelProducer)
}

private fun <T> updateWarning(view: View, property: EnumProperty<T>, textTitle: TextView, textDescription: TextView, imgIcon: ImageView) {
    // Events that arrive while the card is not shown are dropped. The card keeps its old content
    // until a later event comes while it is visible.
    if (!view.isShown) {
        return
    }

    // Any value that is not a WarningState throws ClassCastException here.
    val warningState = property.value as WarningState

    textTitle.text = property.info.title
    textDescription.text = property.info.desc
    // Ids of zero or below are skipped, so the icon and tint from earlier stay in place.
    if (property.info.iconId > 0) {
        imgIcon.setImageResource(property.info.iconId)
    }
    if (property.info.iconColorId > 0) {
        imgIcon.setTint(property.info.iconColorId)
    }

    // A warning gets the error background with white description text. Otherwise the card gets the
    // dark background with light grey description text.
    if (warningState.warning) {
        view.setBackgroundColor(view.resources.getColor(ThemeR.color.error, null))
        textDescription.setTextColor(view.resources.getColor(ThemeR.color.white, null))
    } else {
        view.setBackgroundColor(view.resources.getColor(ThemeR.color.background_dark, null))
        textDescription.setTextColor(view.resources.getColor(ThemeR.color.light_grey, null))
    }
}
