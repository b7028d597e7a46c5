/*
 * Implements CallbackRunner: inside inMainScope it waits 500 ms, then passes the fixed SUCCEED
 * status to onSucceed.
 */
package bootstrap

import app.core.CallbackRunner
import app.core.InitStatus
import eu.normelio.module.myvehicle.utils.inMainScope
import kotlinx.coroutines.delay

class StripeDelegate : CallbackRunner {
    val status = InitStatus.SUCCEED

    override fun executeSafely(action: () -> Unit, onSucceed: (InitStatus) -> Unit) {

        inMainScope {
            delay(500)
            onSucceed(status)
        }

    }
}
