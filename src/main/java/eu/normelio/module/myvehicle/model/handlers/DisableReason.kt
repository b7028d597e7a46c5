package eu.normelio.module.myvehicle.model.handlers

/**
 * The info of a disabled reason
 */
data class DisableReason(val key: CharSequence? = null, val text: CharSequence, val prio: Int = 1) {
    /**
     * Only the text is printed; key and prio are left out.
     */
    override fun toString(): String {
        return text.toString()
    }
}
