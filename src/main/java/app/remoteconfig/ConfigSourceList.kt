/*
 * Holds the config sources that the repository loads, in array order.
 */
package app.remoteconfig

class ConfigSourceList(
    val sources: Array<ConfigSource>
)
