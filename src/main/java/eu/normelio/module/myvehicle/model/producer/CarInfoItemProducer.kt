/*
 * Binds a generic model property to a title/value row. Both text views are looked up once at
 * setup, and each info or value event rewrites the title from the property's info and the value
 * from the property's string form.
 */
package eu.normelio.module.myvehicle.model.producer

import android.view.View
import android.widget.TextView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent

internal fun <T> populateCarInfoItem(
    view: View,
    property: ModelProperty<T>,
    uiModelContext: UiModelContext
): View {
    // updateCarInfo takes non-null TextViews, so the layout must contain both ids.
    val textTitle = view.findViewById<TextView>(R.id.textTitle)
    val textValue = view.findViewById<TextView>(R.id.textValue)
    uiModelContext.listen(property) {
        if (it is PropertyInfoEvent || it is ValueEvent) {
            updateCarInfo(property, textTitle, textValue)
        }
    }
    return view
}

private fun <T> updateCarInfo(
    property: ModelProperty<T>,
    textTitle: TextView,
    textValue: TextView
) {
    textTitle.text = property.info.title
    // Shows the property's toString, not a separately read value.
    textValue.text = property.toString()
}
