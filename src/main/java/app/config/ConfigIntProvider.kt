package app.config

/**
 * Supplies one integer setting of the analytics library (app.injection.base.DismissListener).
 */
interface ConfigIntProvider {
    fun getConfigInt(): Int
}
