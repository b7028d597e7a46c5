package resolution

/** Writes one source element. */
interface ElementWriter
