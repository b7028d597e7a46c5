/*
 * Callbacks for a reported width and height and an integer radius.
 */
package ui.listeners

interface RadiusListener {
    fun onSize(width: Int, height: Int)
    fun setRadiusIntSize(radiusInt: Int)
}
