package eu.normelio.module.myvehicle.model.handlers

/**
 * Interface for handling disable reasons
 */
interface DisableHandler<T> {
    /**
     * Assigning a value that differs from the current one sends a DisabledEvent in
     * DisableHandlerImpl.
     */
    var disableStates: DisableStates
    /**
     * Changing this list directly does not update disableStates; go through the add and remove
     * methods. The list is only re-sorted, highest prio first, when states are recomputed.
     */
    var disableReasons: MutableList<DisableReason>
    /**
     * Get first disable reason
     */
    val disableReason: DisableReason?
    /**
     * Get disable state
     */
    val disabled: Boolean

    /**
     * Disable property.
     *
     * Will disable with the highest priority disable reason
     */
    fun disable(): Unit

    /**
     * Enable property.
     *
     * Will enable and not persist any disable reasons
     */
    fun enable(): Unit

    /**
     * Update state of the disable reason.
     *
     * True disables and false enables. With null, enables when no disable reasons remain,
     * otherwise disables or updates the disabled reason.
     */
    fun updateDisableStates(value: Boolean?): Unit

    /**
     * Add a disable reason.
     *
     * Replaces any reason with the same key, then disables, or updates the text if already disabled
     */
    fun addDisableReason(disableReason: DisableReason): Unit

    /**
     * Remove a disable reason.
     *
     * Enables again when no disable reasons remain
     */
    fun removeDisableReason(disableReason: DisableReason): Unit

    /**
     * Remove a disable reason by key.
     *
     * Enables again when no disable reasons remain
     */
    fun removeDisableReason(key: CharSequence): Unit
}
