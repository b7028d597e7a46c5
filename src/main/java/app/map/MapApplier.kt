package app.map

import app.mapshapes.MapShape

/** Routes clicks on the map's shapes to the click handler registered for each shape. */
class MapApplier {
    val shapeClickHandlers = HashMap<String, (MapShape) -> Unit>()

    companion object {
        /** The shape click: the handler of that shape, if any, gets it. */
        @JvmStatic
        fun f(applier: MapApplier?, shape: MapShape?) {
            if (applier == null || shape == null) return
            applier.shapeClickHandlers[shape.id]?.invoke(shape)
        }
    }
}
