/*
 * Wraps activity.finish() as a no-argument function for use as a callback.
 */
package norneno

import com.normelio.app.crisp.ui.norneno.NorneNoActivity

class CloseActivityLambda(
    private val activity: NorneNoActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
