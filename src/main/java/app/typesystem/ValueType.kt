package app.typesystem

/** The type of a value: what a property holds. */
interface ValueType
