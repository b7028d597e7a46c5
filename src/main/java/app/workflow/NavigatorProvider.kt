package app.workflow

import app.util.AppUtils
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import javax.inject.Provider

internal class NavigatorProvider(
    private val navigationProvider: Provider<IxsafenNavigation>,
): ApiProvider<Navigator> {
    override fun get(): Navigator {
        // The navigator is read from whichever IxsafenNavigation the provider supplies on each
        // call.
        val navigator = navigationProvider.get().navigator
        AppUtils.checkProvidesNotNull(navigator)
        return navigator
    }
}
