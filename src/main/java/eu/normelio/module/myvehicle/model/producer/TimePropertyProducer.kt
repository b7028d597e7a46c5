/*
 * Shows a time property as text. On each value event, the view's text is replaced with the
 * property's toString() instead of the event's value. produceTimeProperty inflates the timestamp
 * layout before populating it.
 */
package eu.normelio.module.myvehicle.model.producer

import android.view.View
import android.widget.TextView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiModelProducerContext
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.property.TimeProperty

fun populateTimeProperty(view: View, property: TimeProperty, uiModelContext: UiModelContext): View {
    (view as TextView).apply {
        uiModelContext.listen(property) { propertyEvent ->
            when (propertyEvent) {
                is ValueEvent -> {
                    text = property.toString()
                }
                else -> {}
            }
        }
    }

    return view
}

fun produceTimeProperty(property: TimeProperty, uiModelProducer: UiModelProducerContext): View {
    val view = uiModelProducer.inflate(R.layout.property_timestamp)

    return populateTimeProperty(view, property, uiModelProducer)
}
