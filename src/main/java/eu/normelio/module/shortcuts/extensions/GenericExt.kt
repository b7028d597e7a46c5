/*
 * Identity check against null that works on any receiver, including nullable ones.
 */
package eu.normelio.module.shortcuts.extensions

internal fun <T> T.isNull() =
    this === null
