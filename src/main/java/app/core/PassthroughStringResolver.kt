/*
 * Resolves every key, including null, to the caller's default value unchanged.
 */
package app.core

internal object PassthroughStringResolver : ConfigResolver {
    override fun resolve(key: String?, default: String): String = default
}
