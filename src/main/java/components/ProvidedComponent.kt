package components

/** A component that a deferred provider hands over once it is available. */
interface ProvidedComponent
