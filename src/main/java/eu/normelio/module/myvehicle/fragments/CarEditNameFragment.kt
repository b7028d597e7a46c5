/*
 * Lets the user rename the current car. The name field is prefilled from the injected
 * CarInfoModel, and watchValidText reports whether the text matches a regex. That result switches
 * the save button and the field's error state. Saving passes the field's text to
 * myCarComponent.setCurrentCarName, clears focus and asks the coordinator to close the modal.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.utils.watchValidText
import eu.normelio.module.translation.getTs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CarEditNameFragment : ModelFragment<CarInfoModel>(), KoinComponent {

    override val model: CarInfoModel by inject()

    override fun layoutResourceId() = R.layout.fragment_car_edit_name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the initial value of the car name as default text when we go edit the car name
        val carNameEditText: TextInputEditText = requireView().findViewById(R.id.textInputCarName)
        carNameEditText.setText(model.name.value)

        // Accepts 1 to 20 characters, drawn only from ASCII letters, digits, '&' and whitespace.
        // "My Car & Co" matches, "Car-1" fails on '-', and an empty field fails the length rule.
        val regex: Regex = "^[a-zA-Z\\d&\\s]{1,20}$".toRegex()

        requireView().findViewById<TextInputEditText>(R.id.textInputCarName)
            .watchValidText(regex) { validValue ->
                requireView().findViewById<Button>(R.id.buttonSaveCarName).apply {
                    // The save button follows the reported validity, so it is disabled while the
                    // watcher reports invalid text.
                    isEnabled = validValue
                }
                if (validValue) {
                    requireView().findViewById<TextInputLayout>(R.id.outlinedTextField)
                        .apply {
                            // Turning the error off clears the message set by the invalid branch
                            // below.
                            isErrorEnabled = false
                        }
                } else if (!validValue) {
                    requireView().findViewById<TextInputLayout>(R.id.outlinedTextField)
                        .apply {
                            isErrorEnabled = !validValue
                            error = getTs(R.string.mycar_car_info_edit_name_characters_not_allowed)
                        }
                }
            }
        requireView().findViewById<Button>(R.id.buttonSaveCarName)
            .setOnClickListener {
                // The field's current text is read at click time rather than the value last
                // checked by the watcher.
                myCarComponent.setCurrentCarName(
                    requireView().findViewById<TextInputEditText>(R.id.textInputCarName).text.toString()
                )
                requireView().findViewById<TextInputEditText>(R.id.textInputCarName).clearFocus()
                // With no coordinator the name is still saved, but the modal is not closed here.
                coordinator?.closeModal()
            }
    }
}
