package navigation

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

/** A step of the capture flow whose events end the screen it shows, through [navigator]. */
class ExitHandler(val navigator: Navigator)
