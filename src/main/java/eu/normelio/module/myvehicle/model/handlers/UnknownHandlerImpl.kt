/*
 * Keeps a property's unknown flag in step with its value: a value counts as unknown when it is
 * null or equal to unknownValue. onValueSet recomputes the flag from each value it receives.
 * Entering the unknown state can push unknownValue into the property. When unknown updates are
 * disabled, a change of flag also adds or removes a disable reason.
 */
package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.myvehicle.model.ModelProperty

internal class UnknownHandlerImpl<T> : ModelPropertyHandler<T>(), UnknownHandler<T> {
    override lateinit var property: ModelProperty<T>

    override var unknownValue: T? = null

    override var unknownUpdatesDisabled = false

    override var unknownDisableReason: DisableReason? = null

    override var unknownState = false

    /**
     * A different value is assigned. An equal value while unknown only recomputes the flag, e.g.
     * unknownValue 0 and value 5 already set: setOrUnknown(5) clears unknown. Null marks the
     * property unknown.
     */
    override infix fun setOrUnknown(value: T?) {
        if (value != null) {
            if (property.value != value) {
                property.value = value
            } else if (property.unknownState) {
                updateUnknown(value)
            }
        } else {
            property.setUnknown(true)
        }
    }

    private fun isUnknown(value: T?): Boolean {
        return value == null || value == unknownValue
    }

    override fun setIfNotNull(value: T?) {
        if (value != null) {
            property.value = value
        }
    }

    override val valueNullOnUnknown: T?
        get() {
            return if (unknownState) null else property.value
        }

    override infix fun setUnknown(value: Boolean) {
        // Disable state changes only when the flag actually changes. A configured reason is added
        // on unknown and removed otherwise; without a reason, updateDisableStates gets the new
        // flag.
        if (property.unknownUpdatesDisabled && property.unknownState != value) {
            property.unknownDisableReason?.let {
                if (value) {
                    property.addDisableReason(it)
                } else {
                    property.removeDisableReason(it)
                }
            }
                ?: property.updateDisableStates(value)
        }
        property.unknownState = value
        // If this assignment comes back through onValueSet, the value now equals unknownValue, so
        // the flag stays true and no further assignment follows.
        if (property.unknownState && property.value != property.unknownValue) {
            property.unknownValue?.let {
                property.value = it
            }
        }
    }

    override fun onValueSet(value: T) {
        updateUnknown(value)
    }

    fun updateUnknown(value: T?) {
        setUnknown(isUnknown(value))
    }
}
