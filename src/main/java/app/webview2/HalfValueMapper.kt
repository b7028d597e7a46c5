/*
 * Halves an integer by integer division, so 9 becomes 4 and -5 becomes -2.
 */
package app.webview2

object HalfValueMapper : (Int) -> Int {
    override fun invoke(value: Int): Int = value / 2
}
