/*
 * Holds an integer width and height; toString prints both by name.
 */
package geometry

data class Size2(val width: Int, val height: Int) {
    override fun toString(): String = "Size(width=$width, height=$height)"
}
