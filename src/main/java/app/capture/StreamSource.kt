package app.capture

/** A stream's description, the value that a stream observer is handed. */
interface StreamSource
