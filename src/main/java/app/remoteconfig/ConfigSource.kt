package app.remoteconfig

/**
 * A source of remote config features; load hands what it fetched to the callback.
 */
interface ConfigSource {
    fun load(listener: ConfigCallback)
}
