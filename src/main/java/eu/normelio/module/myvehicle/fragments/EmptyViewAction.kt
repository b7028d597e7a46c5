package eu.normelio.module.myvehicle.fragments

import android.view.View

// Close action of the "No internet" Snackbar; does nothing
internal object EmptyViewAction : (View) -> Unit {
    /**
     * The Snackbar's close action needs a listener; the View is ignored.
     */
    override fun invoke(dummy: View) {}
}
