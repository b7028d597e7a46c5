package app.home.screen

import com.google.accompanist.permissions.n_2

/**
 * Renders one entry as its a() value, an equals sign, then its status.
 */
private object PermissionStatusFormatter : (n_2) -> CharSequence {
    override fun invoke(it: n_2): CharSequence {
        return "${it.a()}=${it.status}"
    }
}
