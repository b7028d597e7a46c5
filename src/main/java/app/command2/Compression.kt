/*
 * Lists two compression modes, each paired with a fixed integer code.
 */
package app.command2

internal enum class Compression(val code: Int) {
    NONE(0),
    GZIP(1),
}
