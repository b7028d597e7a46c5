/*
 * Binds a LynkToggle to a model property through two converters: one maps the property value to
 * the toggle's boolean state, and one maps a user's toggle back to a value. Property events drive
 * visibility, the toggle value, an active-operation flag with snackbar feedback, the enabled
 * state, the label and the icon. User changes go to setRemoteValue unless the property is
 * read-only. The public overloads supply the converters: identity for booleans, and isUnlockedUi
 * with LockState.defaultState for lock states.
 */
package eu.normelio.module.myvehicle.model.producer

import android.view.View
import eu.normelio.module.lynkcotheme.LynkToggle
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiModelProducerContext
import eu.normelio.module.myvehicle.carmodel.LockState
import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.HideEvent
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationEvent
import eu.normelio.module.myvehicle.model.OperationResponse
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.PropertyInfoEvent
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.utils.handleSnackbarOperationUpdate

private fun <T> populateSlider(slider: LynkToggle, property: ModelProperty<T>, valueToBoolean: (T) -> Boolean, booleanToValue: (Boolean) -> T, uiModelContext: UiModelContext) = with(slider) {
    uiModelContext.listen(property) { propertyEvent ->
        when {
            propertyEvent is HideEvent -> {
                visibility = if (propertyEvent.hide) View.GONE else View.VISIBLE
            }

            // The value is cast to T without a check and then converted. For a lock state,
            // isUnlockedUi being true sets the toggle to true.
            propertyEvent is ValueEvent<*> -> {
                setValue(valueToBoolean(propertyEvent.value as T))
            }

            propertyEvent is OperationEvent -> {
                // Only started and response updates change activeOperation. Every operation
                // update, including any other kind, is still passed to the snackbar helper along
                // with the toggle.
                when (propertyEvent.update) {
                    is OperationStarted -> {
                        activeOperation = true
                    }

                    is OperationResponse -> {
                        activeOperation = false
                    }

                    else -> {
                        // don't care
                    }
                }

                handleSnackbarOperationUpdate(propertyEvent.update, this)
            }

            propertyEvent is DisabledEvent -> {
                isEnabled = !propertyEvent.disabled
                // While disabled, the label is a fixed untranslated text. Re-enabling restores the
                // property's current title.
                text = if (propertyEvent.disabled) "Disabled" else property.info.title.toString()
            }

            propertyEvent is PropertyInfoEvent -> {
                val it = propertyEvent.info

                text = it.title.toString()

                if (it.iconId > 0) {
                    iconId = it.iconId
                }
            }
        }
    }

    // Read-only properties get no change listener, so user changes are never sent to
    // setRemoteValue.
    if (!property.readOnly) {
        onValueChangeListener = { value ->
            property.setRemoteValue(booleanToValue(value))
        }
    }
}

fun produceSlider(property: BooleanProperty, uiModelProducer: UiModelProducerContext): View {
    val view = uiModelProducer.inflate(R.layout.property_boolean_swipe)
    val slider = view.findViewById<LynkToggle>(R.id.custom_slider)

    // This call resolves to the BooleanProperty overload below, which uses identity converters in
    // both directions.
    populateSlider(slider, property, uiModelProducer)

    return view
}

fun populateSlider(slider: LynkToggle, property: EnumProperty<LockState>, uiModelContext: UiModelContext) =
        populateSlider(slider, property, { it.isUnlockedUi }, { LockState.defaultState(it) }, uiModelContext)

fun populateSlider(slider: LynkToggle, property: BooleanProperty, uiModelContext: UiModelContext) =
        populateSlider(slider, property, { it }, { it }, uiModelContext)
