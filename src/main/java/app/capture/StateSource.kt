package app.capture

/** A source's state, the value that a state observer is handed. */
interface StateSource
