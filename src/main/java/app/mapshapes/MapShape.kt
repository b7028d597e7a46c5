package app.mapshapes

/** A shape drawn on the map (polygon, polyline, circle ...), known by its id. */
open class MapShape(val id: String)
