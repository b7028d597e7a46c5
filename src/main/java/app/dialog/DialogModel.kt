/*
 * Holds the optional title resource and subtitle that pick TransitionDialog's header layout.
 */
package app.dialog

public data class DialogModel(
    val titleResId: Int? = null,
    val subtitle: String? = null
)
