package androidx.activity

import android.view.View
import com.normelio.prod.normelio_app_android.R

/**
 * Reads the tag on this view only. It returns null when the tag is missing or is not a
 * LifecycleBackDispatcherOwner.
 */
object BackDispatcherOwnerTagReader : (View) -> LifecycleBackDispatcherOwner? {
    override fun invoke(view: View): LifecycleBackDispatcherOwner? =
        view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? LifecycleBackDispatcherOwner
}
