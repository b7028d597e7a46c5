/*
 * Turns a vehicle-list callback into a coroutine result, resuming the waiting coroutine with a
 * Boolean.
 */
package app.mypages.coroutines

import app.caltenex.provider.Callbacks.VehicleListCallback
import kotlin.coroutines.Continuation

class BooleanResultCallback(private val continuation: Continuation<Boolean>) :
    VehicleListCallback {
    override fun onComplete() {
        // Completing without delivering a list resumes with false.
        continuation.resumeWith(Result.success(false))
    }

    override fun onVinsLoaded(vins: ArrayList<String>) {
        // At least one VIN gives true; an empty list gives false.
        continuation.resumeWith(Result.success(vins.isNotEmpty()))
    }
}
