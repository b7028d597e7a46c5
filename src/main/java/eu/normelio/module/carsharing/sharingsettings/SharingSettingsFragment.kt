/*
 * Shows and saves a vehicle's car-sharing settings: registration number, hourly and daily price,
 * sharing group, equipment and saved locations. The factory methods pack the VIN, market, existing
 * settings and two flags into the fragment arguments. onCreate copies them into fields, and
 * onViewCreated fills the views from those fields and from the market's currency and recommended
 * price. Both price fields are checked again on every edit, and the save button stays enabled only
 * while both pass. Saving sends an add or an update to the settings view model, and an observed
 * result event then shows an error with a retry or hands the saved settings back to the host.
 */
package eu.normelio.module.carsharing.sharingsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.normelio.model.connectivity.carsharing.VehiclePrice
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.CarEquipmentAdapter
import eu.normelio.module.carsharing.core.EquipmentSelector
import eu.normelio.module.carsharing.core.VerticalSpacingDecoration
import eu.normelio.module.carsharing.core.coordinator.CarSharingCoordinator
import eu.normelio.module.carsharing.core.ui.views.ButtonListTile
import eu.normelio.module.carsharing.core.ui.views.DistanceSaldoWarningView
import eu.normelio.module.carsharing.core.util.StringUtils
import eu.normelio.module.carsharing.features.location.EditSavedLocationActivity
import eu.normelio.module.carsharing.features.location.SavedLocationsAdapter
import eu.normelio.module.carsharing.features.share.ShareViewModel
import eu.normelio.module.carsharing.features.sharingsettings.SettingsActivity
import eu.normelio.module.carsharing.features.sharingsettings.SharingSettingsViewModel
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.evreza.util.ts
import eu.normelio.module.lynkcotheme.LynkSnackbar
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkSectionDialog
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.core.AppBootstrap.VehicleLookupProxy

class SharingSettingsFragment : Fragment(R.layout.fragment_sharing_settings) {

    private val settingsViewModel by inject<SharingSettingsViewModel>()
    private val carSharing by inject<CarSharing>()
    private val shareViewModel by inject<ShareViewModel>()

    /**
     * Settings passed in by the caller; null means the vehicle has none yet, so saveSettings calls
     * add instead of update, and the price fields start from the market's recommended price.
     */
    private var parameters: VehicleSettings? = null
    private var vin: String = ""
    /**
     * Market code for the currency, the recommended price and every price check; it stays empty
     * when the argument is missing.
     */
    private var market: String = ""
    /**
     * In setup mode the registration-number views are shown and the saved-locations section is
     * hidden; otherwise it is the reverse.
     */
    private var isLenderProfileSetup = false
    private var popBackstackOnSave = false
    /**
     * Snackbar of the most recent save attempt. showError and onPause act on this same instance,
     * and each new save replaces it.
     */
    private var snackbar: LynkSnackbar? = null
    private var saveSettingsTime: Long = 0L

    /**
     * Attached to both price inputs. Any edit to either field runs checkPricesValid, which checks
     * both fields again and sets the save button state.
     */
    val priceTextWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) = checkPricesValid()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        /** A price's button: puts [price] in the per-hour and per-day fields (the watcher validates them). */
        @JvmStatic
        fun usePrice(fragment: SharingSettingsFragment, price: VehiclePrice, view: View) {
            fragment.requireView().findViewById<TextInputEditText>(R.id.perHourInput).setText(price.hourly.toString())
            fragment.requireView().findViewById<TextInputEditText>(R.id.perDayPriceInput).setText(price.daily.toString())
        }

        /** The save button's click (BorrowClickRouter's kind 3): saves the sharing settings. */
        @JvmStatic
        fun onSaveClicked(fragment: SharingSettingsFragment, view: View) {
            fragment.saveSettings()
        }

        /**
         * Argument keys read back in onCreate. ARG_PARAMETERS is also the extra key for the
         * settings that finishSettings returns to a SettingsActivity.
         */
        const val ARG_VIN = "VIN"
        const val ARG_MARKET = "MARKET"
        const val ARG_PARAMETERS = "PARAMETERS"
        const val ARG_IS_LENDER_PROFILE_SETUP = "IS_LENDER_PROFILE_SETUP"
        const val ARG_POP_BACKSTACK_ON_SAVE = "POP_BACKSTACK_ON_SAVE"

        /**
         * Setup mode follows from whether settings exist. For example, passing null settings opens
         * the fragment in setup mode with the recommended price, and passing existing settings
         * opens the editing layout with their price.
         */
        fun newInstanceDynamic(vin: String, market: String, settings: VehicleSettings?, popBackstackOnSave: Boolean): Fragment {
            return newInstanceAllOptions(vin, market, settings, settings == null, popBackstackOnSave)
        }

        /**
         * Stores no settings, so the fragment always adds rather than updates on save, and it
         * always opens in setup mode.
         */
        fun newInstanceForSetup(vin: String, market: String, popBackstackOnSave: Boolean): SharingSettingsFragment {
            val arguments = Bundle().also {
                it.putString(ARG_VIN, vin)
                it.putString(ARG_MARKET, market)
                it.putSerializable(ARG_IS_LENDER_PROFILE_SETUP, true)
                it.putBoolean(ARG_POP_BACKSTACK_ON_SAVE, popBackstackOnSave)
            }
            return newInstance(arguments)
        }

        fun newInstance(arguments: Bundle): SharingSettingsFragment {
            return SharingSettingsFragment().also {
                it.arguments = arguments
            }
        }

        fun newInstanceAllOptions(
            vin: String,
            market: String,
            settings: VehicleSettings?,
            isLenderProfileSetup: Boolean,
            popBackstackOnSave: Boolean
        ): Fragment {
            return newInstance(
                Bundle().also {
                    it.putString(ARG_VIN, vin)
                    it.putString(ARG_MARKET, market)
                    // The settings key is left out when settings are null, so onCreate reads null
                    // back and treats the vehicle as having no settings.
                    if (settings != null) {
                        it.putSerializable(ARG_PARAMETERS, settings)
                    }
                    it.putSerializable(ARG_IS_LENDER_PROFILE_SETUP, isLenderProfileSetup)
                    it.putBoolean(ARG_POP_BACKSTACK_ON_SAVE, popBackstackOnSave)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty VIN and market, null settings, and false for
        // both flags.
        vin = arguments?.getString(ARG_VIN) ?: ""
        market = arguments?.getString(ARG_MARKET) ?: ""
        parameters = arguments?.getSerializable(ARG_PARAMETERS) as? VehicleSettings
        isLenderProfileSetup = arguments?.getBoolean(ARG_IS_LENDER_PROFILE_SETUP) ?: false
        popBackstackOnSave = arguments?.getBoolean(ARG_POP_BACKSTACK_ON_SAVE) ?: false
    }

    override fun onPause() {
        super.onPause()
        snackbar?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.carRegNrText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_registration_number)
        requireView().findViewById<TextView>(R.id.carRegNrInfoText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_shared_with_borrowers)
        requireView().findViewById<TextView>(R.id.priceText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_price)
        requireView().findViewById<DistanceSaldoWarningView>(R.id.distanceSaldoWarning).content = (carSharing.lynkLocalizedStringForKey(R.string.car_sharing_low_saldo))
        requireView().findViewById<TextView>(R.id.priceInfoText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_price_desc)
        requireView().findViewById<TextInputLayout>(R.id.perHourLayout).hint = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_price_per_hour)
        requireView().findViewById<TextInputLayout>(R.id.perDayPriceLayout).hint = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_price_per_day)
        requireView().findViewById<TextView>(R.id.suggestedPriceBtnFirstText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_suggested_price)
        requireView().findViewById<TextView>(R.id.priceDescriptionText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing_settings_fuel_and_insurance_info)
        requireView().findViewById<TextView>(R.id.textFuelInfo).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_what_about_fuel)
        requireView().findViewById<TextView>(R.id.sharingGroupText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing_group)
        requireView().findViewById<TextInputLayout>(R.id.sharingGroupDropdown).hint = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_share_with)
        requireView().findViewById<TextView>(R.id.carEquipmentText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_car_equipment)
        requireView().findViewById<TextView>(R.id.carEquipmentInfoText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_shared_info)
        requireView().findViewById<Button>(R.id.saveSettingsBtn).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_save_settings)
        requireView().findViewById<ButtonListTile>(R.id.addLocation).title = (carSharing.lynkLocalizedStringForKey(R.string.car_sharing_saved_locations))
        requireView().findViewById<ButtonListTile>(R.id.addLocation).buttontext = (carSharing.lynkLocalizedStringForKey(R.string.car_sharing_add))
        // The currency is both shown in the suggested-price text and used as the prefix of both
        // price fields.
        val currency = carSharing.getCurrencyForMarket(market)
        val recommendedPrice = carSharing.getRecommendedPrice(market)
        requireView().findViewById<TextView>(R.id.suggestedPriceBtnSecondText).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_rates,
            StringUtils.getCurrencyPrice(currency, recommendedPrice.hourly),
            StringUtils.getCurrencyPrice(currency, recommendedPrice.daily))

        // Prefilled from the passed settings first. The lookup below may overwrite this value
        // later.
        requireView().findViewById<TextInputEditText>(R.id.regNrInput).setText(parameters?.regNr ?: "")

        val onGetRegNumber = UiCallback<String>(
            viewLifecycleOwner,
            onSuccess = { regNumber ->
                requireView().findViewById<TextInputEditText>(R.id.regNrInput).setText(regNumber)
            }
        )

        // A null lookup result is ignored, which keeps the prefilled number. A non-null result
        // goes through the UiCallback bound to the view lifecycle and replaces the field's text.
        VehicleLookupProxy.instance.lookupVehicle(vin) {
            if (it != null) {
                onGetRegNumber.reportSuccess(it)
            }
        }

        requireView().findViewById<TextView>(R.id.carRegNrText).isVisible = isLenderProfileSetup
        requireView().findViewById<TextView>(R.id.carRegNrInfoText).isVisible = isLenderProfileSetup
        requireView().findViewById<TextInputLayout>(R.id.regNrLayout).isVisible = isLenderProfileSetup

        // Existing settings win over the recommended price. For example, a stored price of
        // 5.0/40.0 is shown as "5.0" and "40.0", whatever the market recommends.
        val price = parameters?.price ?: recommendedPrice
        requireView().findViewById<TextInputEditText>(R.id.perHourInput).setText(price.hourly.toString())
        requireView().findViewById<TextInputEditText>(R.id.perDayPriceInput).setText(price.daily.toString())
        requireView().findViewById<TextInputLayout>(R.id.perHourLayout).prefixText = "$currency "
        requireView().findViewById<TextInputLayout>(R.id.perDayPriceLayout).prefixText = "$currency "
        // The watchers are added only after the initial setText calls, so those calls do not
        // trigger validation. checkPricesValid at the end of this method covers the initial values
        // instead.
        requireView().findViewById<TextInputEditText>(R.id.perHourInput).addTextChangedListener(priceTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.perDayPriceInput).addTextChangedListener(priceTextWatcher)

        val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, arrayOf("Anyone", "Group 1", "Group 2"))
        requireView().findViewById<AutoCompleteTextView>(R.id.sharingGroupInput).setAdapter(arrayAdapter)

        // Passed settings decide which equipment is already selected. saveSettings later reads the
        // selection back from this same adapter.
        val adapter = CarEquipmentAdapter(EquipmentSelector.CheckBox, parameters?.equipment ?: emptyList()) {}
        requireView().findViewById<RecyclerView>(R.id.carEquipmentList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.carEquipmentList).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.carEquipmentList).addItemDecoration(VerticalSpacingDecoration(context, R.dimen.margin_small))
        // Fetching the saved locations starts here, and the adapter receives the view model's
        // savedLocations holder with the view lifecycle owner.
        shareViewModel.fetchSavedLocations()
        val savedLocationsAdapter = SavedLocationsAdapter(viewLifecycleOwner, shareViewModel.savedLocations)
        requireView().findViewById<RecyclerView>(R.id.locationList).adapter = savedLocationsAdapter

        requireView().findViewById<ConstraintLayout>(R.id.locationsContainer).isGone = isLenderProfileSetup

        requireView().findViewById<Button>(R.id.saveSettingsBtn).setOnClickListener { saveSettings() }
        requireView().findViewById<ButtonListTile>(R.id.addLocation).findViewById<TextView>(R.id.button).setOnClickListener {
            startActivity(
                Intent(requireContext(), EditSavedLocationActivity::class.java)
            )
        }

        // Same effect as usePrice. Because the watchers are attached by now, both fields are
        // checked again right after these setText calls.
        requireView().findViewById<LinearLayout>(R.id.suggestedPriceBtn).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.perHourInput).setText(recommendedPrice.hourly.toString())
            requireView().findViewById<TextInputEditText>(R.id.perDayPriceInput).setText(recommendedPrice.daily.toString())
        }

        requireView().findViewById<TextView>(R.id.textFuelInfo).setOnClickListener {
            showFuelInfoDialog()
        }

        // getContentIfNotHandled returns null for an event already consumed, so each save result
        // is acted on once even if the observer is attached again. The outcome is applied one
        // second later in a coroutine on the fragment's lifecycleScope.
        with(settingsViewModel.savedSettingsResult) {
            observe(viewLifecycleOwner, Observer { event ->
                val result = event.getContentIfNotHandled() ?: return@Observer
                lifecycleScope.launch {
                    delay(1000L)
                    when (result) {
                        SharingSettingsViewModel.SavedSettingsResult.Error -> onUpdateSettingsFailed()
                        is SharingSettingsViewModel.SavedSettingsResult.Ok -> onUpdateSettingsSuccess(result.vehicleSettings)
                    }
                }
            })
        }
        checkPricesValid()
    }

    private fun saveSettings() {
        val hourly = "${requireView().findViewById<TextInputEditText>(R.id.perHourInput).text}".toDoubleOrNull() ?: 0.0
        val daily = "${requireView().findViewById<TextInputEditText>(R.id.perDayPriceInput).text}".toDoubleOrNull() ?: 0.0
        if (isPriceValid(hourly).not() || isPriceValid(daily).not()) {
            return
        }

        val regNrInput = "${requireView().findViewById<TextInputEditText>(R.id.regNrInput).text}"
        // An empty registration field is saved as "Example Car" instead of an empty string.
        val regNr = if (regNrInput.isEmpty()) {
            "Example Car"
        } else {
            regNrInput
        }
        val vin = vin
        // This cast relies on onViewCreated having set a CarEquipmentAdapter on this list.
        val equipment = (requireView().findViewById<RecyclerView>(R.id.carEquipmentList).adapter as CarEquipmentAdapter).selectedEquipment
        val saveSettings = VehicleSettings(vin, regNr, emptyList(), equipment, VehiclePrice(hourly, daily))
        // A new loading snackbar replaces the previous reference, and showError later turns this
        // same snackbar into the error state.
        snackbar = LynkSnackbar.make(requireView())
        snackbar?.type(LynkSnackbar.Type.LOADING)
        snackbar?.text(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_saving_settings))
        snackbar?.description(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_trying_to_save_settings))
        snackbar?.show()
        saveSettingsTime = System.currentTimeMillis()
        // The choice between add and update depends only on whether settings were passed in, not
        // on anything typed in the form.
        if (parameters == null) {
            settingsViewModel.add(saveSettings)
        } else {
            settingsViewModel.update(saveSettings)
        }
    }

    /**
     * Updates the share view model's copy of the settings under their VIN before leaving the
     * screen.
     */
    internal fun onUpdateSettingsSuccess(settings: VehicleSettings) {
        shareViewModel.setVehicleSettings(settings.vin, settings)
        finishSettings(settings)
    }

    internal fun onUpdateSettingsFailed() {
        showError()
    }

    private fun showError() {
        // Reuses the loading snackbar created in saveSettings, so nothing is shown if no save has
        // started. The retry action runs saveSettings again, which reads the current field values
        // and creates a new snackbar.
        snackbar?.type(LynkSnackbar.Type.ERROR)
        snackbar?.description(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_error_could_not_save_settings))
        snackbar?.action(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_try_again)) { saveSettings() }
        snackbar?.show()
    }

    /**
     * When hosted by SettingsActivity, the settings are returned as a RESULT_OK extra and the
     * activity finishes. Any other host notifies a new CarSharingCoordinator and pops the back
     * stack only if the caller asked for it.
     */
    private fun finishSettings(settings: VehicleSettings) {
        snackbar?.dismiss()
        if (activity is SettingsActivity) {
            val data = Intent()
            data.putExtra(ARG_PARAMETERS, settings as Serializable)
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        } else {
            CarSharingCoordinator().sharingSettingsHaveBeenSaved(settings)
            if (popBackstackOnSave) {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun showFuelInfoDialog() {
        LynkSectionDialog(requireContext())
            .addSection(
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_what_about_fuel),
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_fuel_info_description),
                true, true
            )
            .addSection(
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_less_fuel_return),
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_less_fuel_description),
                true
            )
            .addSection(
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_more_fuel_return),
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_more_fuel_description),
                false
            )
            .addButton(
                DialogButton(requireContext())
                    .type(DialogButtonType.MAIN)
                    .action(carSharing.lynkLocalizedStringForKey(R.string.car_sharing_key_tag_got_it)) { /* Do nothing */ }
            )
            .show()
    }

    /**
     * Numeric check used when saving. checkPricesValid uses the text overload of validPrice on the
     * raw field contents instead.
     */
    private fun isPriceValid(value: Double): Boolean {
        return shareViewModel.validPrice(market, value)
    }

    /**
     * Sets the error text on each price layout and enables the save button only when both fields
     * pass. For example, a valid hourly price with an empty daily field shows an error on the
     * daily layout only and disables the button.
     */
    fun checkPricesValid() {
        val hourlyValid = shareViewModel.validPrice(market, "${requireView().findViewById<TextInputEditText>(R.id.perHourInput).text}")
        val dailyValid = shareViewModel.validPrice(market, "${requireView().findViewById<TextInputEditText>(R.id.perDayPriceInput).text}")
        val perHourLayout = requireView().findViewById<TextInputLayout>(R.id.perHourLayout)
        markPriceValid(perHourLayout, hourlyValid)
        val perDayPriceLayout = requireView().findViewById<TextInputLayout>(R.id.perDayPriceLayout)
        markPriceValid(perDayPriceLayout, dailyValid)

        val saveSettingsBtn = requireView().findViewById<Button>(R.id.saveSettingsBtn)
        saveSettingsBtn.isEnabled = hourlyValid && dailyValid
    }

    private fun markPriceValid(layout: TextInputLayout, valid: Boolean) {
        // A null error clears any earlier message. Setting the error icon to null leaves only the
        // text under an invalid field.
        layout.error = if (valid) null else R.string.car_sharing_error_invalid_price.ts()
        layout.errorIconDrawable = null
    }
}
