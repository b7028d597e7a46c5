package mypages

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel

/**
 * Forwards every city text change to the view model.
 */
class CityChangeHandler(private val model: EditAddressViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        model.onCityChanged(p1)
    }
}
