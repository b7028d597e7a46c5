/*
 * Abstract base exposing an ordered list of name-type pairs, covariant in Type.
 */
package app.descriptors

import app.names.Name
import app.types.TypeMarker

abstract class PropertyHolder<out Type : TypeMarker> {
    abstract val properties: List<Pair<Name, Type>>
}
