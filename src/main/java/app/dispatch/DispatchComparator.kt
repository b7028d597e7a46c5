/*
 * Orders values for one of three sort orders chosen by `kind`: camera sizes by pixel area,
 * z-ordered nodes by zIndex with placement order as the tie-breaker, and callback items by their
 * sequence number. Each call casts both arguments, so a list of the wrong type throws
 * ClassCastException.
 */
package app.dispatch

import android.util.Size
import app.scheduling.DispatchCallbackItem
import java.util.Comparator

/**
 * Comparator shared by several call sites; [kind] selects what is compared.
 */
class DispatchComparator(
    val kind: Int
) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> {
                val lhs = first as Size
                val rhs = second as Size
                // The area is computed in Long, so large dimensions cannot overflow Int, and
                // signum reduces the difference to -1, 0 or 1. Example: 1920x1080 (2073600)
                // against 1280x720 (921600) gives 1.
                java.lang.Long.signum(
                    lhs.width.toLong() * lhs.height.toLong() -
                        rhs.width.toLong() * rhs.height.toLong()
                )
            }
            1 -> {
                val lhs = first as ZOrderedNode
                val rhs = second as ZOrderedNode

                val lhsPriority = lhs.zIndex
                val rhsPriority = rhs.zIndex
                // Equal priorities fall back to placeOrder as the tie-breaker. Float.compare orders NaN
                // above every value and -0.0 below 0.0.
                if (lhsPriority == rhsPriority) {
                    val lhsSeq = lhs.placeOrder
                    val rhsSeq = rhs.placeOrder
                    lhsSeq.compareTo(rhsSeq)
                } else {
                    java.lang.Float.compare(lhsPriority, rhsPriority)
                }
            }
            else -> {
                val lhs = first as DispatchCallbackItem
                val rhs = second as DispatchCallbackItem
                // Items sort by ascending sequence, and Long.compare cannot overflow the way
                // subtraction can.
                java.lang.Long.compare(lhs.sequence, rhs.sequence)
            }
        }
    }
}
