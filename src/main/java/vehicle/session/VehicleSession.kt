/*
 * Holds a session's two security flags, key routing read from the shared session defaults when the
 * session is built, pending messages, subscribers and a connected flag, and turns its flags into
 * build options.
 */
package vehicle.session

import injection.BuildOptions
import injection.Subscriber
import qualifier.InjectionQualifier
import qualifier.StringIdentifier
import defaults.SessionDefaults

class VehicleSession(val secure: Boolean, val secureRelay: Boolean) {
    val keyRouting: StringIdentifier = SessionDefaults.instance.routing
    val pendingMessages = ArrayList<InjectionQualifier>()
    val subscribers = HashSet<Subscriber<*>>()

    var connected = false

    /**
     * Each flag is ORed with its forced value, so forcing can only turn a flag on: secure=false
     * with forceSecure=true gives true, but passing false never clears a true flag.
     * forceSecureRelay comes first in the parameter list.
     */
    fun buildOptions(
        forceSecureRelay: Boolean,
        forceSecure: Boolean
    ) = BuildOptions(
        secure = this.secure || forceSecure,
        secureRelay = this.secureRelay || forceSecureRelay
    )
}
