package config

/**
 * Supplies one configuration value on request (app.workflow.CommonUtils hands out an analytics
 * flag through it).
 */
interface ConfigSupplier {
    fun getConfig(): Any?
}
