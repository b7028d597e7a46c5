/*
 * Builds a two-line row for a boolean property, with the title and a fixed translated label, that
 * is visible only while the latest value is true. The produce function inflates the layout and
 * passes it to the populate function.
 */
package eu.normelio.module.myvehicle.model.producer

import android.view.View
import android.widget.TextView
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiModelProducerContext
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.translation.getTs

fun populateOpenItemBoolean(view: View, property: BooleanProperty, uiModelContext: UiModelContext): View {
    view.findViewById<TextView>(R.id.textFirst).text = property.info.title
    view.findViewById<TextView>(R.id.textSecond).text = getTs(R.string.mycar_open)

    uiModelContext.listen(property) { propertyEvent ->
        if (propertyEvent is ValueEvent) {
            // The cast assumes each value event carries a Boolean. A value of any other type
            // throws ClassCastException. False uses GONE, so the hidden row takes no layout space.
            val boolValue = propertyEvent.value as Boolean
            view.visibility = when (boolValue) {
                false -> View.GONE
                true -> View.VISIBLE
            }
        }
    }
    return view
}

fun produceOpenItemBoolean(property: BooleanProperty, uiModelProducer: UiModelProducerContext): View {
    val view = uiModelProducer.inflate(R.layout.property_spread_text)

    return populateOpenItemBoolean(view, property, uiModelProducer)
}
