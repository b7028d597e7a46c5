package resolution

/** Reads one source element. */
interface ElementReader
