package app.fragment

import android.view.View
import android.view.ViewGroup

/**
 * The special-effects controller of one fragment container, under the name that the app's
 * merged dispatchers call it by (the fragment library keeps its own internal): the operations
 * waiting to run (pendingOperations) and running (runningOperations) in container.
 */
open class SpecialEffectsController(@JvmField val container: ViewGroup) {
    @JvmField
    val pendingOperations: MutableList<Operation> = ArrayList()

    @JvmField
    val runningOperations: MutableList<Operation> = ArrayList()

    /**
     * One fragment view's change in the container, ending with the view at finalVisibility;
     * complete() completes it once and runs its completion listeners.
     */
    open class Operation(@JvmField val view: View?, @JvmField val finalVisibility: Int) {
        private val completionListeners = ArrayList<Runnable>()
        private var completed = false

        fun addCompletionListener(listener: Runnable) {
            completionListeners.add(listener)
        }

        fun complete() {
            if (completed) return
            completed = true
            completionListeners.forEach { it.run() }
        }
    }

    /** An operation that a fragment's state manager started. */
    class FragmentStateManagerOperation(view: View?, finalVisibility: Int) : Operation(view, finalVisibility)

    companion object {
        /** A completion listener: an operation that completes while still pending gets its final state. */
        @JvmStatic
        fun applyFinalStateIfPending(controller: SpecialEffectsController?, operation: Operation?) {
            if (controller!!.pendingOperations.contains(operation)) {
                operation!!.view?.visibility = operation.finalVisibility
            }
        }
    }
}
