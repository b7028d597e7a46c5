/*
 * Callbacks that a preview uses to set a header title and to show the header.
 */
package eu.normelio.module.journeycamera.preview

interface HeaderInteractor {
    fun showTitle(title: String)
    fun showHeader()
}
