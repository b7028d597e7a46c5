/*
 * Ends the given Press, and the pressed-state collector drops it when it arrives.
 */
package app.interaction

class PressCancel(@JvmField val press: Press) : Interaction
