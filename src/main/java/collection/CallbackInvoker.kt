package collection

import error.SendbirdException
import util.executor.AnchorPoint

/**
 * Invoking passes the ErrorResult (right) value of source to the callback.
 */
internal class CallbackInvoker(
    private val source: AnchorPoint<*, SendbirdException>
) : ((SendbirdException) -> Unit) -> Unit {

    /**
     * Precondition: source must be AnchorPoint.ErrorResult, or the cast throws ClassCastException before
     * the callback runs.
     */
    override fun invoke(callback: (SendbirdException) -> Unit) =
        callback.invoke((source as AnchorPoint.ErrorResult).value)
}
