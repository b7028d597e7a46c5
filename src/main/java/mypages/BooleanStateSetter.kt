package mypages

import g1.s1_2

class BooleanStateSetter(
    private val state: s1_2<Boolean>
) : (Boolean) -> Unit {
    /**
     * Passes each value unchanged into the wrapped state holder.
     */
    override fun invoke(value: Boolean) {
        state.setValue(value)
    }
}
