package app.fragment

import android.view.View
import android.view.ViewGroup

/**
 * The special-effects controller of one fragment container, under the name that the app's
 * merged dispatchers call it by (the fragment library keeps its own internal): the operations
 * waiting to run (b) and running (c) in container a.
 */
open class q0_2(@JvmField val a: ViewGroup) {
    @JvmField
    val b: MutableList<a_2> = ArrayList()

    @JvmField
    val c: MutableList<a_2> = ArrayList()

    /**
     * One fragment view's change in the container, ending with the view at finalVisibility; a()
     * completes it once and runs its completion listeners.
     */
    open class a_2(@JvmField val view: View?, @JvmField val finalVisibility: Int) {
        private val completionListeners = ArrayList<Runnable>()
        private var completed = false

        fun addCompletionListener(listener: Runnable) {
            completionListeners.add(listener)
        }

        fun a() {
            if (completed) return
            completed = true
            completionListeners.forEach { it.run() }
        }
    }

    /** An operation that a fragment's state manager started. */
    class b_2(view: View?, finalVisibility: Int) : a_2(view, finalVisibility)

    companion object {
        /** A completion listener: an operation that completes while still pending gets its final state. */
        @JvmStatic
        fun a(controller: q0_2?, operation: a_2?) {
            if (controller!!.b.contains(operation)) {
                operation!!.view?.visibility = operation.finalVisibility
            }
        }
    }
}
