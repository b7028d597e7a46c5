/*
 * Hands proxy choice to whatever default JVM selector exists at each call. It falls back to a
 * direct connection when there is none or it throws, and forwards connection failures only when a
 * default exists.
 */
package app.command3

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class SystemProxySelector : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> {
        return try {
            ProxySelector.getDefault()?.select(uri) ?: listOf(Proxy.NO_PROXY)
        } catch (e: Exception) {
            listOf(Proxy.NO_PROXY)
        }
    }

    override fun connectFailed(
        uri: URI?,
        sa: SocketAddress?,
        ioe: IOException?
    ) {
        ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
    }
}
