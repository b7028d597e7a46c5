/*
 * Pairs an enabled flag with a value flag; ALL sets both true.
 */
package eu.normelio.module.myvehicle.model

data class EmitConfig(val enabled: Boolean, val value: Boolean) {
    companion object {
        val ALL = EmitConfig(true, true)
    }
}
