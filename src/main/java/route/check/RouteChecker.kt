/*
 * Judges a route list by the differences between consecutive points, and checks single routes for
 * either of two vehicle flags; isStraightRoute relies on figureXes for its per-step values.
 */
package route.check

import geometry.PollOption
import points.EventBuffer
import routes.BaseChannel
import routes.Route
import routes.Vehicle2
import kotlin.math.abs

object RouteChecker {

    fun isStraightRoute(o: ArrayList<Route>): Boolean {
        // Zero or one route has no step to measure, so it counts as straight.
        if(o.size < 2) {
            return true
        }
        val xes = figureXes(o)
        // Sum of all step distances; the route counts when it spreads further along x than along y
        val total = if (xes.size == 1) xes.first() else xes.reduce { sum, next -> sum + next }
        // The comparison is strict, so equal x and y totals give false.
        return total.y < total.x
    }

    /**
     * True when either the primary or the secondary flag is found among the route's attributes.
     */
    fun hasVehicleFlag(r: Route): Boolean =
        BaseChannel.find(r.attributes(), Vehicle2.primaryFlag) != null ||
            BaseChannel.find(r.attributes(), Vehicle2.secondaryFlag) != null

    /**
     * Gives one entry per consecutive pair, so n routes give n - 1 entries; f trails one route
     * behind, which is why index 0 is skipped.
     */
    private fun figureXes(oo: ArrayList<Route>): List<PollOption> {
        val outArr: List<PollOption> = when(oo.size) {
            0, 1 -> emptyList()
            else -> ArrayList<PollOption>().apply {
                var f = oo[0]
                oo.forEachIndexed { index, later ->
                    if(index > 0) {
                        val o = EventBuffer.pack(
                            abs(f.at().point().x - later.at().point().x),
                            abs(f.at().point().y - later.at().point().y)
                        )
                        add(o)
                        f = later
                    }
                }
            }
        }
        return outArr
    }
}
