package element

import descriptor.ElementDescriptor

/** Describes a primitive value (number, character). */
interface PrimitiveDescriptor : ElementDescriptor
