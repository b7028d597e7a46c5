/*
 * Releases the given Press, removing it from pressed-state tracking.
 */
package app.interaction

class PressRelease(@JvmField val press: Press) : Interaction
