/*
 * Keeps a list of disable reasons and a DisableStates derived from it for one ModelProperty, and
 * sends a DisabledEvent to the property whenever that state changes. Every mutator ends in
 * updateDisableStates, which uses statesOfReason to take the text of the highest-prio reason. New
 * flow collectors first receive the current state. property is lateinit, so it must be assigned
 * before any state change or collection.
 */
package eu.normelio.module.myvehicle.model.handlers

import eu.normelio.module.myvehicle.model.DisabledEvent
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress
 */
class DisableHandlerImpl<T> : ModelPropertyHandler<T>(), DisableHandler<T> {
    override lateinit var property: ModelProperty<T>
    /**
     * An event is sent only when the new value differs by data-class equality, so assigning an
     * equal state sends nothing.
     */
    override var disableStates = DisableStates()
        set(value) {
            if (field != value) {
                field = value
                onDisabledSet(value)
            }
        }

    override var disableReasons = mutableListOf<DisableReason>()

    /**
     * Sorts the reasons in place with the highest prio first, so index 0 (also what disableReason
     * returns) wins; prios 1 and 3 give the prio-3 text. With no reasons it still reports
     * disabled, with null text.
     */
    private fun statesOfReason(): DisableStates {
        if (disableReasons.size > 1)
            disableReasons.sortWith { o1, o2 -> o2.prio.compareTo(o1.prio) }

        return DisableStates(disableReasons.firstOrNull()?.text, true)
    }

    /**
     * A reason with a null key never replaces another, so duplicate keyless reasons can build up.
     */
    override fun addDisableReason(disableReason: DisableReason) {
        disableReason.key?.let { key ->
            disableReasons.removeAll { it.key == key }
        }

        disableReasons.add(disableReason)
        updateDisableStates(null)
    }

    override fun disable() {
        updateDisableStates(true)
    }

    override fun enable() {
        updateDisableStates(false)
    }

    override val disableReason: DisableReason? get() {
        return disableReasons.getOrNull(0)
    }

    override val disabled: Boolean get() {
        return  disableStates.disabled
    }

    fun onDisabledSet(value: DisableStates) {
        property.sendEvent(DisabledEvent(property, value.disabled, value.disableReason))
    }

    override suspend fun onFlowSetup(scope: CoroutineScope, flow: FlowCollector<PropertyEvent<T>>) {
        flow.emit(DisabledEvent(property, disableStates.disabled, disableStates.disableReason))
    }

    override fun removeDisableReason(disableReason: DisableReason) {
        disableReasons.remove(disableReason)
        updateDisableStates(null)
    }

    override fun removeDisableReason(key: CharSequence) {
        disableReasons.removeAll { key == it.key }.also { removed ->
            if (removed) updateDisableStates(null)
        }
    }

    /**
     * The null case calls back in with an explicit value: with no reasons while disabled it
     * enables, and with reasons while enabled it disables; otherwise it only refreshes the text.
     * An explicit false also clears every reason.
     */
    override fun updateDisableStates(value: Boolean?) {
        when {
            value == false -> {
                disableReasons.clear()
                DisableStates(null, false)
            }
            value == true -> statesOfReason()
            disableReasons.isEmpty() && disableStates.disabled -> {
                updateDisableStates(false)
                return
            }
            disableReasons.isNotEmpty() -> {
                if (!disableStates.disabled) {
                    updateDisableStates(true)
                    return
                }

                statesOfReason()
            }
            else -> null
        }.takeIf {
            it != null && it != disableStates
        }?.let { disableStates = it }
    }
}
