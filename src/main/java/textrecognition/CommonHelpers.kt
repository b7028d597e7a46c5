package textrecognition

import android.graphics.Point
import android.graphics.Rect

/** The box geometry of recognized text. */
object CommonHelpers {
    /** A copy of the corner points, so the result holds its own list. */
    @JvmStatic
    fun toPointList(points: List<Point>): List<Point> = points.map { Point(it.x, it.y) }

    /** The smallest rectangle that holds every point; empty for no points. */
    @JvmStatic
    fun boundingRect(points: List<Point>): Rect {
        if (points.isEmpty()) return Rect()
        return Rect(
            points.minOf { it.x },
            points.minOf { it.y },
            points.maxOf { it.x },
            points.maxOf { it.y },
        )
    }
}
