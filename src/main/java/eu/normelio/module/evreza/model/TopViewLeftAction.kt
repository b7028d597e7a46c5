/*
 * Left action that pairs an optional icon resource id with a callback.
 */
package eu.normelio.module.evreza.model

data class TopViewLeftAction(val iconId: Int?, val function: () -> Unit)
