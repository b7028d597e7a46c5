package structure

import descriptor.ElementDescriptor
import encoding.ElementDecoder

/** Opens a structured value for reading its elements. */
interface StructureDecoder {
    fun openStructure(descriptor: ElementDescriptor): ElementDecoder
}
