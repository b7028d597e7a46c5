/*
 * Mutable title and description pair; both nullable, both start null.
 */
package eu.normelio.module.myvehicle.model

data class Info(
    var title: CharSequence? = null,
    var descr: CharSequence? = null
)
