/*
 * Exception holding a message and a cause; one overload takes a nullable message and a
 * SecurityException cause.
 */
package app.callbacks

class AppException : Exception {
    constructor(message: String, cause: Exception?) : super(message, cause)
    constructor(message: String?, cause: SecurityException?) : super(message, cause)
}
