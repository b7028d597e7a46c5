/*
 * Shows the climate-control legal information screen using the shared car model. When the view is
 * created, it fills seven text views with translated strings. Each time the car type emits a
 * value, it shows the hybrid section only for HEV and sets the model's name from the user's
 * registration number for the current VIN.
 */
package eu.normelio.module.myvehicle.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.normelio.app.crisp.data.IApplicationContainer
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.listen
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.translation.getTs
import org.koin.core.component.KoinComponent

class ClimateLegalInfoFragment : ModelFragment<CarInfoModel>(), KoinComponent {

    /**
     * Resolved from Koin on first access and reused afterwards; the synchronized lazy runs the
     * lookup once even if threads race.
     */
    override val model by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CarInfoModel>()
    }

    override fun layoutResourceId(): Int = R.layout.fragment_climate_legal_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = (activity?.application as IApplicationContainer).container
        // The container may be null, which makes userRepository null and sends the name to its
        // fallback below.
        val userRepository = container?.userProfileRepository

        listen(model.carType) {
            // Only ValueEvent updates the view; any other event leaves the section and name
            // unchanged.
            when (it) {
                is ValueEvent -> {
                    val isHev = it.value == CarType.HEV
                    // GONE frees the hybrid section's layout space, and every non-HEV type hides
                    // it.
                    requireView().findViewById<ConstraintLayout>(R.id.climateHev).visibility = if (isHev) View.VISIBLE else View.GONE
                    // Falls back to a default car name when no registration number is known
                    model.name.value = userRepository?.getRegistrationNumberForVin(model.vin.value) ?: "Example Motors 01"
                }

                else -> {}
            }
        }

        view.findViewById<TextView>(R.id.appBarTitle).text = getTs(R.string.mycar_information_title)
        view.findViewById<TextView>(R.id.textViewAboutClimate).text = getTs(R.string.mycar_climate_legal_about_climate_control)
        view.findViewById<TextView>(R.id.textViewAboutClimateDesc).text = getTs(R.string.mycar_climate_legal_about_climate_control_desc)
        view.findViewById<TextView>(R.id.textViewSmallNote).text = getTs(R.string.mycar_climate_legal_note_on_environmental_impact)
        view.findViewById<TextView>(R.id.textViewSmallNoteDesc).text = getTs(R.string.mycar_climate_legal_note_on_environmental_impact_desc)
        view.findViewById<TextView>(R.id.textViewLegalDisclaimer).text = getTs(R.string.mycar_climate_legal_notice)
        view.findViewById<TextView>(R.id.textViewLegalDisclaimerDesc).text = getTs(R.string.mycar_climate_legal_notice_desc)
    }
}
