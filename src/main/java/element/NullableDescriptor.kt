package element

import descriptor.ElementDescriptor

/** Describes a value that may be absent. */
interface NullableDescriptor : ElementDescriptor
