package eu.normelio.module.myvehicle.utils

import androidx.fragment.app.Fragment

/**
 * Calls made by the listeners while [listenersBlock] is still running are ignored;
 * afterwards [block] is invoked once and on every later listener call.
 */
fun Fragment.listenersInvoke(block: () -> Unit, listenersBlock: (() -> Unit) -> Unit) {
    var enabled = false

    fun invokeBlock() {
        // Also skipped once the fragment stops being active, so late listener calls do nothing.
        if (enabled && fragmentActivePredicate(this)) {
            block.invoke()
        }
    }

    listenersBlock(::invokeBlock)
    enabled = true
    invokeBlock()
}
