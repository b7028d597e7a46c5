/*
 * Builds a list row for an enum-valued warning property and keeps it current. produceWarningItem
 * inflates the warning layout and passes it to populateWarningItem, which adds a click handler and
 * subscribes to the property through the UI model context. On each info or value event,
 * updateWarning redraws the title, description, icon and tint. It also switches the row between
 * error and normal colours by the value's warning flag.
 */
package eu.normelio.module.myvehicle.model.producer

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiModelProducerContext
import eu.normelio.module.myvehicle.getMyVehicleBaseFragment
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.WarningState
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.setTint

internal fun <T> populateWarningItem(view: View, property: EnumProperty<T>, uiModelContext: UiModelContext): View = view.apply {
    // The fragment is looked up when the row is clicked, not when it is built. If there is no
    // activity, no base fragment or no action, the click does nothing.
    setOnClickListener {
        uiModelContext.context.activity?.getMyVehicleBaseFragment()?.let { fragment ->
            property.action?.invoke(fragment.coordinator)
        }
    }
    // The three views are found once and captured by the listener below, so the inflated layout
    // must contain these ids.
    val textTitle = findViewById<TextView>(R.id.textTop)
    val textDescription = findViewById<TextView>(R.id.textBottom)
    val imgIcon = findViewById<ImageView>(R.id.imgIcon)

    uiModelContext.apply {
        // Only info and value events cause a redraw; every other event type is ignored.
        listen(property) { eventType ->
            if (eventType is PropertyInfoEvent || eventType is ValueEvent) view.updateWarning(property, textTitle, textDescription, imgIcon)
        }
    }
}

internal fun <T> produceWarningItem(property: EnumProperty<T>, uiModelProducer: UiModelProducerContext): View =
    uiModelProducer.inflate(R.layout.property_warning_item).apply { populateWarningItem(this, property, uiModelProducer) }

private fun <T> View.updateWarning(
    prop: EnumProperty<T>,
    textTitle: TextView,
    textDescription: TextView,
    imgIcon: ImageView
) {
    // The property's value must be a WarningState; any other value makes this cast throw
    // ClassCastException.
    val value = prop.value as WarningState
    textTitle.text = prop.info.title
    textDescription.text = prop.info.desc
    // Ids of zero or less, such as the -1 default used by the factory functions, leave the current
    // icon and tint untouched.
    if (prop.info.iconId > 0) {
        imgIcon.setImageResource(prop.info.iconId)
    }
    if (prop.info.iconColorId > 0) {
        imgIcon.setTint(prop.info.iconColorId)
    }
    // When the flag is true, the row gets the error background with white description text;
    // otherwise it gets the normal background with light grey text.
    if (value.warning) {
        setBackgroundColor(resources.getColor(eu.normelio.module.lynkcotheme.R.color.error, null))
        textDescription.setTextColor(resources.getColor(eu.normelio.module.lynkcotheme.R.color.white, null))
    } else {
        setBackgroundColor(resources.getColor(R.color.background, null))
        textDescription.setTextColor(resources.getColor(eu.normelio.module.lynkcotheme.R.color.light_grey, null))
    }
}
