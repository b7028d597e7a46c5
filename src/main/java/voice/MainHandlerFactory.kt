/*
 * Each invocation builds a new Handler bound to the main Looper.
 */
package voice

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Any {
    override fun invoke() = Handler(Looper.getMainLooper())
}
