/*
 * Wraps a no-argument lambda as a Function0 object and forwards each invoke call to it.
 */
package app.home.screen

class ActionRunner(val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() = action()
}
