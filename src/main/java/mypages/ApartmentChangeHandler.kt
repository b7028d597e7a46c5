/*
 * String callback that forwards each new apartment text to the view model's onApartmentChanged.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel

class ApartmentChangeHandler(private val model: EditAddressViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        model.onApartmentChanged(p1)
    }
}
