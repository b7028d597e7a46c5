/*
 * Delivers a config source's loaded features, keyed by their raw key.
 */
package app.remoteconfig

interface ConfigCallback {
    fun onConfigsLoaded(configs: HashMap<String, RemoteConfigFeature>)
}
