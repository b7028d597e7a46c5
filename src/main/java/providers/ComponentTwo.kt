package providers

/** The second component of a pairing.ComponentPair, looked up by its type in a component container. */
interface ComponentTwo
