package eu.normelio.module.core.network.interceptors

import eu.normelio.module.core.network.containers.NetworkContainer
import gx.b_2
import gx.t_2
import gx.u_2
import okhttp3.Response

class TokenAuthenticator(private val container: NetworkContainer?) : b_2  {

    override fun authenticate(route: u_2?, response: Response): t_2? {
        // Refreshes the token silently; the failed request itself is not retried.
        container?.accountManager?.acquireTokenSilently()
        // Without a container nothing is refreshed; null is returned either way.
        return null
    }
}
