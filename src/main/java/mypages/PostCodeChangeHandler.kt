/*
 * String callback that forwards each new postcode text to the view model's onPostcodeChanged.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel

class PostCodeChangeHandler(private val model: EditAddressViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        model.onPostcodeChanged(p1)
    }
}
