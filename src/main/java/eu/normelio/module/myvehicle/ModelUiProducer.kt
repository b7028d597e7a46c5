/*
 * Turns model properties into Android views inside the producer context's container and keeps each
 * view bound to its property. inflate(property) picks a builder by property type and, for booleans
 * and enums, by uiType. Each builder inflates a layout without attaching it, then listens to the
 * property's events to update title, value and enabled state. The add methods attach the result to
 * the container, and removeAll clears it.
 */
package eu.normelio.module.myvehicle

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyEvent
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.producer.produceActionProperty
import eu.normelio.module.myvehicle.model.producer.produceOpenItemBoolean
import eu.normelio.module.myvehicle.model.producer.produceSlider
import eu.normelio.module.myvehicle.model.producer.produceTimeProperty
import eu.normelio.module.myvehicle.model.producer.produceWarningItem
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.property.TimeProperty

class ModelUiProducer(val producerContext: UiModelProducerContext) {

    /**
     * The simple boolean and text builders bind through here, so their listeners run in the
     * producer context's scope.
     */
    private fun <T> listen(property: ModelProperty<T>, listener: suspend (PropertyEvent<T>) -> Unit) {
        property.listen(producerContext.scope, listener = listener)
    }

    // Walks the list backwards and inserts each view at index 0, so the container keeps the list's order.
    fun add(list: List<ModelProperty<Any>>): List<View> = buildList {
        // The returned list is in reverse input order: for [a, b, c] the container ends as a, b, c
        // ahead of any views it already held, while the result is [c, b, a].
        list.asReversed().forEach { property ->
            add(this@ModelUiProducer.add(property, 0))
        }
    }

    fun inflate(property: ModelProperty<Any>): View {
        // Booleans whose uiType is neither SWIPE nor CAR_INFO_ITEM get a checkbox; enums other
        // than WARNING and every other property type get a plain text row.
        return when (property) {
            is BooleanProperty -> {
                when (property.uiType) {
                    UiType.SWIPE -> produceSlider(property, producerContext)
                    UiType.CAR_INFO_ITEM -> produceOpenItemBoolean(property, producerContext)
                    else -> produceSimpleBoolean(property)
                }
            }
            is ActionProperty -> produceActionProperty(property, producerContext)
            is TimeProperty -> produceTimeProperty(property, producerContext)
            is EnumProperty -> {
                when (property.uiType) {
                    UiType.WARNING -> produceWarningItem(property, producerContext)
                    else -> produceSimpleText(property)
                }
            }
            else -> produceSimpleText(property)
        }
    }

    fun produceSimpleBoolean(property: BooleanProperty) = inflate(R.layout.property_boolean_simple).apply {
        val textTitle = findViewById<TextView>(R.id.simpleBooleanTextTitle)
        val checkBox = findViewById<CheckBox>(R.id.simpleBooleanTextValue)
        // Stays true until the first ValueEvent arrives, so clicks made before the checkbox shows
        // a real value are not sent; once cleared it never turns true again.
        var adjusting = true
        // Read-only properties get no click listener, so nothing here writes their remote value.
        if (!property.readOnly) {
            checkBox.setOnClickListener {
                if (!adjusting) property.setRemoteValue(checkBox.isChecked)
            }
        }
        listen(property) { event ->
            when (event) {
                is DisabledEvent -> checkBox.isEnabled = !event.disabled
                is ValueEvent -> {
                    checkBox.isChecked = event.value as Boolean
                    adjusting = false
                }
                is PropertyInfoEvent -> textTitle.text = event.info.title
                else -> Unit
            }
        }
    }

    fun produceSimpleText(property: ModelProperty<Any>) = inflate(R.layout.property_simple_text).apply {
        val textTitle = findViewById<TextView>(R.id.textTitle)
        val textValue = findViewById<TextView>(R.id.textValue)
        // Only value and info events are handled; a DisabledEvent leaves this row unchanged.
        listen(property) { event ->
            when (event) {
                is ValueEvent -> textValue.text = event.value.toString()
                is PropertyInfoEvent -> textTitle.text = event.info.title
                else -> Unit
            }
        }
    }

    fun removeAll() {
        producerContext.container.removeAllViews()
    }

    fun add(property: ModelProperty<Any>): View {
        return inflate(property).also { view -> producerContext.container.addView(view) }
    }

    fun add(property: ModelProperty<Any>, index: Int): View {
        return inflate(property).also { view -> producerContext.container.addView(view, index) }
    }

    fun inflate(layoutId: Int): View {
        // attachToRoot is false so the container only supplies layout params; the add methods then
        // attach the returned view themselves.
        return producerContext.layoutInflater.inflate(layoutId, producerContext.container, false)
    }
}
