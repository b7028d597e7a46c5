package reflection

/** An element of the source that readers and writers are made for. */
interface SourceElement
