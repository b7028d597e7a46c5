/*
 * Content for one snackbar: title, message, status and action label text.
 */
package eu.normelio.module.map.model

import eu.normelio.module.map.utils.Status

data class SnackbarItem(
    val title: String,
    val message: String,
    val status: Status,
    val actionTitle: String
)
