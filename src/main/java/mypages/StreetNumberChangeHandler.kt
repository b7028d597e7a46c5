package mypages

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel

/**
 * Forwards every street text change to the view model.
 */
class StreetNumberChangeHandler(private val model: EditAddressViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        model.onStreetChanged(p1)
    }
}
