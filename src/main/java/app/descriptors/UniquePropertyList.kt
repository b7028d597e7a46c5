/*
 * A property holder that refuses duplicate names when it is built.
 */
package app.descriptors

import app.names.Name
import app.types.TypeMarker

internal class UniquePropertyList<Type : TypeMarker>(
    override val properties: ArrayList<Pair<Name, Type>>,
) : PropertyHolder<Type>() {
    /**
     * toMap keeps one entry per name, so a map smaller than the list means a name repeats; for
     * example, names a, b, a give 2 against 3 and throw.
     */
    private val propertiesByName = properties.toMap()
        .takeIf { it.size == properties.size }
        ?: throw IllegalArgumentException("Some properties have the same names")
}
