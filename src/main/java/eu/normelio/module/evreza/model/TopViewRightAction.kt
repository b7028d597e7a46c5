/*
 * Right action that pairs a title string with a callback to run.
 */
package eu.normelio.module.evreza.model

data class TopViewRightAction(val title: String, val function: () -> Unit)
