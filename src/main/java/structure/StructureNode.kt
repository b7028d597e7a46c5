package structure

/** One node of a structured value being written. */
interface StructureNode
