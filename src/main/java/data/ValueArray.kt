package data

/** A fixed array of values; its size is the number of values it holds. */
class ValueArray(@JvmField val values: Array<Any?>)
