package descriptor

/** Describes one serializable value: whether it may be null. */
interface ElementDescriptor {
    val isNullable: Boolean
}
