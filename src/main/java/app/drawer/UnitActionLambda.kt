/*
 * Wraps a no-argument lambda in a class that is itself a function.
 */
package app.drawer

class UnitActionLambda(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
