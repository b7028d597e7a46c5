/*
 * Packs a fragment, an optional qualifier, an owner supplier and an optional parameter supplier
 * into a no-argument function that produces a ViewModel.
 */
package eu.normelio.module.carsharing.features.share

import androidx.activity.o_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import qualifier.InjectionQualifier

class ShareViewModelProvider(
    private val thisViewModel: Fragment,
    private val qualifier: InjectionQualifier?,
    private val owner: () -> Any?,
    private val parameters: (() -> Any?)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // ShareViewModel::class is fixed here, so every call asks o_2.X for the share screen's
        // view model with the stored arguments.
        return o_2.X(
            thisViewModel,
            qualifier,
            owner,
            ShareViewModel::class,
            parameters
        )
    }
}
