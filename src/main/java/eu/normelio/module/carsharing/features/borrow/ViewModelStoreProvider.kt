/*
 * Returns an owner backed by the host activity's ViewModelStore. requireActivity throws when the
 * fragment is not attached.
 */
package eu.normelio.module.carsharing.features.borrow

import androidx.fragment.app.Fragment
import viewmodel.ViewModelOwner

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner(fragment.requireActivity().viewModelStore)
}
