package pairing

/** The first component of a [ComponentPair], looked up by its type in a component container. */
interface ComponentOne
