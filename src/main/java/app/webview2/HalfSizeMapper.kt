/*
 * Returns half of the given integer using integer division, for example 7 becomes 3.
 */
package app.webview2

object HalfSizeMapper : (Int) -> Int {
    override fun invoke(v: Int): Int = v / 2
}
