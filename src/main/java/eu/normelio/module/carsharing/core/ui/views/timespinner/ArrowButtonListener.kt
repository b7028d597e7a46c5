/*
 * Callback pair notified when a left or a right arrow is clicked.
 */
package eu.normelio.module.carsharing.core.ui.views.timespinner

interface ArrowButtonListener {
    fun onLeftArrowClicked()
    fun onRightArrowClicked()
}
