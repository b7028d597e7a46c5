/*
 * Lazily obtains a BorrowViewModel for the fragment through Koin. It is kept in the store that the
 * owner lambda returns, so that lambda decides how widely the model is shared. The qualifier and
 * parameters are passed through unchanged.
 */
package eu.normelio.module.carsharing.features.borrow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelOwner

class BorrowViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getViewModel<BorrowViewModel>(
        qualifier,
        owner,
        parameters = parameters
    )
}
