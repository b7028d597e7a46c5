package eu.normelio.module.core.network.interceptors

import eu.normelio.module.core.network.containers.NetworkContainer
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Route
import okhttp3.Response

class TokenAuthenticator(private val container: NetworkContainer?) : Authenticator  {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Refreshes the token silently; the failed request itself is not retried.
        container?.accountManager?.acquireTokenSilently()
        // Without a container nothing is refreshed; null is returned either way.
        return null
    }
}
