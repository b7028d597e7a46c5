package bootstrap

import app.core.CallbackRunner
import app.core.ChannelType
import eu.normelio.module.myvehicle.utils.inMainScope
import kotlinx.coroutines.delay

class StripeDelegate : CallbackRunner {
    val status = ChannelType.SUCCEED

    override fun executeSafely(action: () -> Unit, onSucceed: (ChannelType) -> Unit) {

        inMainScope(this) {
            // The fixed 500 ms pause comes before reporting; the reported status is always
            // SUCCEED.
            delay(500)
            onSucceed(status)
        }

    }
}
