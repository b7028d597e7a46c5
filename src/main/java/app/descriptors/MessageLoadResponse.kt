package app.descriptors

/** A callable that stands at a position of its owner (a property, a parameter): [index] is that position. */
interface MessageLoadResponse : CallableDescriptor {
    val index: Int
}
