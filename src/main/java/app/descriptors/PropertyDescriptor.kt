/*
 * Declares a property contract combining two interfaces, narrowing original to PropertyDescriptor
 * and adding flags, a type and a copy method that takes a new owner, name and index.
 */
package app.descriptors

import app.names.Name
import app.owners.Owner
import app.typesystem.ValueType

interface PropertyDescriptor : MessageLoadResponse, ScheduleRecorder {
    override val original: PropertyDescriptor
    val container: ProtocolState
    override val index: Int
    val isInline: Boolean
    val isExternal: Boolean
    val type: ValueType
    val isTailrec: Boolean

    fun copyWithIndex(newOwner: Owner, newName: Name, newIndex: Int): PropertyDescriptor
}
