/*
 * Builds the screen for editing the profile's SSN. It inflates the layout, copies the current
 * profile and country from the activity-scoped shared view model into the fragment-scoped edit
 * view model, and logs a page view. It then wires the toolbar, input field and update button.
 * Country-specific text comes from the market-keyed maps through getStringForCountry, so the edit
 * view model's country must be set before any title is read. Edit view model state is observed
 * with the view lifecycle, so those observers stop when the view is destroyed.
 */
package mypages

import app.listeners.ClickDispatcher2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.SsnEntryBaseBinding
import app.profile.Market
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditSsnViewModel
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.events.FirebasePageViewEvent
import java.util.Timer

@AndroidEntryPoint
class EditSsnFragment : SearchBaseFragment() {
    lateinit var binding: SsnEntryBaseBinding
    val sharedViewModel: MyPagesSharedViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its state ends with the fragment, while sharedViewModel lives as
     * long as the activity.
     */
    val editSsnViewModel: EditSsnViewModel by viewModels(ownerProducer = { this })
    /**
     * Seven markets map to a title; any other market, or a null country, makes getStringForCountry
     * return null, so the toolbar and field get no title.
     */
    val titleResIds = mapOf(
        Market.SPAIN to R.string.edit_ssn_title_es,
        Market.ITALY to R.string.edit_ssn_title_it,
        Market.SWEDEN to R.string.edit_ssn_title_se,
        Market.FRANCE to R.string.edit_ssn_title_fr,
        Market.NETHERLANDS to R.string.edit_ssn_title_nl,
        Market.GERMANY to R.string.edit_ssn_title_de,
        Market.BELGIUM to R.string.edit_ssn_title_be
    )
    val hintResIds = mapOf(
        Market.SPAIN to R.string.edit_ssn_hint_es,
        Market.ITALY to R.string.edit_ssn_hint_it,
        Market.SWEDEN to R.string.edit_ssn_hint_se,
        Market.FRANCE to R.string.edit_ssn_hint_fr,
        Market.NETHERLANDS to R.string.edit_ssn_hint_nl,
        Market.GERMANY to R.string.edit_ssn_hint_de,
        Market.BELGIUM to R.string.edit_ssn_hint_be
    )
    val invalidResIds = mapOf(
        Market.SPAIN to R.string.edit_ssn_invalid_es,
        Market.ITALY to R.string.edit_ssn_invalid_it,
        Market.SWEDEN to R.string.edit_ssn_invalid_se,
        Market.FRANCE to R.string.edit_ssn_invalid_fr,
        Market.NETHERLANDS to R.string.edit_ssn_invalid_nl,
        Market.GERMANY to R.string.edit_ssn_invalid_de,
        Market.BELGIUM to R.string.edit_ssn_invalid_be
    )
    companion object {
        const val NO_FLAG = 0
    }

    // Looks up the string for the current country in the given map; null if there is none.
    fun getStringForCountry(resIds: Map<Market, Int>): String? =
        editSsnViewModel.country?.let { resIds[it] }?.let { getString(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<SsnEntryBaseBinding>(
            inflater,
            R.layout.fragment_edit_ssn,
            container,
            false
        )

        // Clears any profile state left in the shared view model before this screen sets itself
        // up.
        sharedViewModel.profileState.value = null

        // Must run before the title lookups below, which read country: with SWEDEN the title is
        // edit_ssn_title_se.
        editSsnViewModel.apply {
            profile = sharedViewModel.currentProfile
            country = sharedViewModel.country
        }

        sharedViewModel.trackEvent(
            FirebasePageViewEvent(
                FirebaseAnalyticsEvent.PageEvent.Ssn,
                mapOf(FirebaseAnalyticsKeys.SOURCE.paramName to sharedViewModel.screenName)
            )
        )

        binding.apply {
            titleBarBinding.toolbar.apply {
                title = getStringForCountry(titleResIds)
                setNavigationOnClickListener {
                    parentFragmentManager.popBackStack()
                }
            }

            ssnEditText.apply {
                titleText = getStringForCountry(titleResIds)
                // The listener object gets a reference to this fragment.
                setTextChangedListener(TaxCodeValidator(this@EditSsnFragment))
            }

            editSsnViewModel.ssnState.observe(viewLifecycleOwner,
                ObserverAdapter(ValidationStateObserver(ssnEditText, this@EditSsnFragment))
            )

            // Null-safe chain: with no current profile or no SSN information, the field's text is
            // set to null.
            val ssnInformation = sharedViewModel.currentProfile?.ssnInformation

            ssnEditText.text = ssnInformation?.ssnNumber

            // Runs DelayedEditTextUpdate once, after 400 ms, on the Timer's own background thread
            // rather than the main thread; each view creation makes a new Timer.
            Timer().schedule(DelayedEditTextUpdate(ssnEditText, this@EditSsnFragment), 400)

            updateButton.apply {
                // Each ssnValid change is passed to ButtonEnabledHandler for this button, only
                // while the view lifecycle is active.
                editSsnViewModel.ssnValid.observe(viewLifecycleOwner,
                    ObserverAdapter(ButtonEnabledHandler(this))
                )
                // Saves the number through the shared view model and shows the outcome.
                setOnClickListener(ClickDispatcher2(3, this, this@EditSsnFragment))
            }
        }
        return binding.root
    }
}
