package app.fragment

import android.view.ViewGroup

/**
 * The default special-effects controller of one fragment container (animations and
 * transitions), under the name that the app's merged dispatchers call it by.
 */
class DefaultSpecialEffectsController(@JvmField val container: ViewGroup) {
    /** An animation of one operation's view; completeSpecialEffect() completes the operation. */
    class AnimationInfo(private val operation: SpecialEffectsController.Operation) {
        fun completeSpecialEffect() = operation.complete()
    }

    /** A transition of one operation's view; completeSpecialEffect() completes the operation. */
    class TransitionInfo(private val operation: SpecialEffectsController.Operation) {
        fun completeSpecialEffect() = operation.complete()
    }
}
