/*
 * Provides small helpers for Fragment and View code: guards that run a block only while the host
 * is attached, lifecycle-gated and main-thread posting helpers, and colour and drawable lookups
 * through the Context registered in Koin. It also has fire-and-forget coroutine launchers and
 * search helpers for enums and lists. postOnMainIfActive joins posting with the fragment check,
 * which is made when the posted block runs rather than when it is posted.
 */
package eu.normelio.module.myvehicle.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.getKoin

/**
 * A fragment counts as active only when it has an activity, is added, and is not being removed;
 * listenersInvoke reuses this same check.
 */
val fragmentActivePredicate: (Fragment) -> Boolean = { fragment ->
    fragment.activity != null && fragment.isAdded && !fragment.isRemoving
}

fun Fragment.invokeIfContextActive(block: () -> Unit) {
    if (fragmentActivePredicate(this)) {
        block.invoke()
    }
}

fun <T> Fragment.applyIfContextActive(applyContext: T, block: T.() -> Unit) {
    if (fragmentActivePredicate(this)) {
        block(applyContext)
    }
}

fun View.invokeifContextActive(block: () -> Unit) {
    // Only a visible view with a parent runs the block, so INVISIBLE, GONE or detached views skip
    // it.
    if (visibility == View.VISIBLE && parent != null) {
        block()
    }
}

fun Lifecycle.isAtLeast(state: Lifecycle.State): Boolean =
    currentState.isAtLeast(state)

fun Fragment.launchWhenAtLeast(
    minState: Lifecycle.State,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    block: suspend CoroutineScope.() -> Unit,
) {
    scope.launch {
        // whenStateAtLeast runs block only while the lifecycle is at least minState and pauses it
        // whenever the state drops below.
        lifecycle.whenStateAtLeast(minState, block)
    }
}

fun Fragment.postOnMain(block: () -> Unit) {
    // A fragment without a context posts nothing.
    context?.let { postOnMain(it, block) }
}

fun Any.postOnMain(context: Context, block: () -> Unit) {
    // Posting defers block to a later turn of the main looper even when the caller is already on
    // the main thread.
    Handler(context.mainLooper).post { block.invoke() }
}

fun Fragment.postOnMainIfActive(block: () -> Unit) {
    context?.let {
        // The active check runs inside the posted message, so a fragment detached before the
        // message runs skips block.
        postOnMain(it) { invokeIfContextActive { block() } }
    }
}

fun Int.toColorInt(): Int {
    // The receiver is a colour resource id, resolved against the Context from Koin.
    return ContextCompat.getColor(getKoin().get<Context>(), this)
}

fun Int.toComplexDrawable(): Drawable? {
    return ContextCompat.getDrawable(getKoin().get(), this)
}

/**
 *
 *  Usage:
 *    inIOScope {
 *        Do work on io thread
 *      }
 *
 *
 * */
fun Any.inIOScope(block: suspend CoroutineScope.() -> Unit) {
    // Each call creates a new scope and drops the returned Job, so callers cannot await or cancel
    // the work.
    CoroutineScope(Dispatchers.IO).launch(block = block)
}

fun Any.inMainScope(block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.Main).launch(block = block)
}

inline fun <reified T : Enum<T>> enumValueOrNull(name: String?): T? {
    // A null or unknown name gives null.
    return enumValues<T>().firstOrNull { it.name == name }
}

inline fun <T> Iterable<T>.firstOrNullIndexed(predicate: (T) -> Boolean): Pair<Int, T>? {
    forEachIndexed { index, item ->
        if (predicate(item)) {
            // Returns the first match with its index: listOf(3, 8, 5) with predicate { it > 4 }
            // gives Pair(1, 8).
            return Pair(index, item)
        }
    }
    // An empty iterable or no match gives null.
    return null
}
