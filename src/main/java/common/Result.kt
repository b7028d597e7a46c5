package common

/** The outcome of a call, under the name the callers of this package use. */
typealias Result<V, E> = result.Result<V, E>
