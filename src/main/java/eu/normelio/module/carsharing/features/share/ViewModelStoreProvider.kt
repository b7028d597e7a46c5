/*
 * Wraps the fragment's ViewModelStore in a ViewModelOwner, reading the store again on each invoke.
 */
package eu.normelio.module.carsharing.features.share

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.ViewModelOwner

class ViewModelStoreProvider(
    private val thisViewModel: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // Fragment.viewModelStore throws once the fragment is detached, so invoke only while it is
        // attached.
        return ViewModelOwner((thisViewModel as ViewModelStoreOwner).viewModelStore)
    }
}
