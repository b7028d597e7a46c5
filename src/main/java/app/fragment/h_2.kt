package app.fragment

import android.view.ViewGroup

/**
 * The default special-effects controller of one fragment container (animations and
 * transitions), under the name that the app's merged dispatchers call it by: a is the container.
 */
class h_2(@JvmField val a: ViewGroup) {
    /** An animation of one operation's view; a() completes the operation. */
    class a_2(private val operation: SpecialEffectsController.Operation) {
        fun a() = operation.complete()
    }

    /** A transition of one operation's view; a() completes the operation. */
    class c_2(private val operation: SpecialEffectsController.Operation) {
        fun a() = operation.complete()
    }
}
