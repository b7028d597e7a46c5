/*
 * Exception built either from a message or from a wrapped IllegalAccessException cause.
 */
package app.error

internal class ConfigException: Exception {
    constructor(message: String) : super(message)
    constructor(ex: IllegalAccessException) : super(ex)
}
