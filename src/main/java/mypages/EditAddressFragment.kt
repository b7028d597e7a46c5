/*
 * Builds the address editing screen. It seeds EditAddressViewModel with a copy of the current
 * profile's address and fills the text fields from that address. Each field is then wired both
 * ways: change handlers push typed edits into the view model, and per-field state observers push
 * view model state back to the views. The market field cannot be typed into and only opens a
 * picker. The update button's enabled flag follows submitState.
 */
package mypages

import app.help.ViewClickListener

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.AddressBinding
import app.mypages.coroutines.AddressLevel
import app.profile.Market
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.EditAddressViewModel
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.mypages.MyPagesSharedViewModel
import com.normelio.prod.normelio_app_android.R
import dagger.hilt.android.AndroidEntryPoint
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.events.FirebasePageViewEvent

@AndroidEntryPoint
class EditAddressFragment : ListBaseFragment() {

    lateinit var binding: AddressBinding
    /**
     * Activity-scoped, so this is the same instance every fragment of the host activity gets; it
     * holds the current profile and does the tracking.
     */
    val sharedViewModel: MyPagesSharedViewModel by activityViewModels()
    /**
     * Fragment-scoped: holds this screen's draft address, submit state and per-field state.
     */
    val addressViewModel: EditAddressViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var markets: List<Market>
    /**
     * Index into markets of the profile's country, or -1 when nothing matches, such as when there
     * is no address.
     */
    var selectedMarketIndex = -1

    override var applyBottomBarPadding: Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<AddressBinding>(inflater, R.layout.fragment_address_details, container, false)

        // Resets the shared profile state to null each time the view is built, before anything
        // here observes or updates it.
        sharedViewModel.profileState.value = null
        val address = sharedViewModel.currentProfile?.address
        if (address != null) {
            // A copy keeps the view model's draft a separate object from the address held in the
            // profile; with no address the view model is not initialized here.
            addressViewModel.initialize(address.copy())
        }

        sharedViewModel.trackEvent(
            FirebasePageViewEvent(
                page = FirebaseAnalyticsEvent.EditAddressDetailsEvent.EditAddressView,
                parameters = mapOf(
                    FirebaseAnalyticsKeys.SOURCE.paramName to sharedViewModel.screenName
                )
            )
        )
        binding.titleBar.toolbar.apply {
            title = resources.getString(R.string.edit_profile_address)
            navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_left_arrow, null)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        markets = Market.values().toList()
        // Markets keep enum declaration order, so an index of 2 means the third Market constant; a
        // missing address compares against a null country code.
        selectedMarketIndex = markets.indexOfFirst { it.countryCode == sharedViewModel.currentProfile?.address?.countryCode }
        binding.marketEt.apply {
            if (selectedMarketIndex != -1) {
                // Only a matched market is shown; with -1 the field keeps its inflated text.
                text = resources.getString(markets[selectedMarketIndex].stringRes)
            }
            // The market field only opens a picker, so typing is disabled.
            val editText = editText!!
            with(editText) {
                setTextIsSelectable(false)
                inputType = InputType.TYPE_NULL
                isCursorVisible = false
                keyListener = null
                showSoftInputOnFocus = false
                // still taken by a tap, as its focus opens the picker (the lines above left it unfocusable)
                isFocusableInTouchMode = true
                isClickable = true
            }
            setEndIconWithTint(
                iconResId = R.drawable.ic_down_arrow,
                tintColorResId = R.color.white
            )

            // Focus changes on the inner EditText go to MarketPickerFocusListener, which gets both
            // the field and this fragment.
            setEditTextFocusListener(MarketPickerFocusListener(binding.marketEt, this@EditAddressFragment))
        }

        // Safe calls leave every field's text null when the profile has no address.
        binding.streetNumberEt.text = address?.street
        binding.apartmentSuiteEt.text = address?.apartment
        binding.postcodeEt.text = address?.postCode
        binding.cityEt.text = address?.city

        // Observing with viewLifecycleOwner stops these updates once the view is destroyed.
        addressViewModel.submitState.observe(viewLifecycleOwner) {
            binding.updateBtn.isEnabled = it
        }
        // getFieldState can return null, and then that field gets no binder; each binder receives
        // this fragment.
        addressViewModel.getFieldState(AddressLevel.MARKET)?.observe(viewLifecycleOwner, MarketEditTextBinder(this))
        addressViewModel.getFieldState(AddressLevel.STREET)?.observe(viewLifecycleOwner, StreetNumberEditTextBinder(this))
        addressViewModel.getFieldState(AddressLevel.APARTMENT)?.observe(viewLifecycleOwner, ApartmentSuiteEditTextBinder(this))
        addressViewModel.getFieldState(AddressLevel.POSTCODE)?.observe(viewLifecycleOwner, PostcodeEditTextBinder(this))
        addressViewModel.getFieldState(AddressLevel.CITY)?.observe(viewLifecycleOwner, CityEditTextBinder(this))

        // Only the four free-text fields report edits back to the view model; the market field
        // gets no handler because it cannot be typed into.
        binding.streetNumberEt.setTextChangedListener(StreetNumberChangeHandler(addressViewModel))
        binding.apartmentSuiteEt.setTextChangedListener(ApartmentChangeHandler(addressViewModel))
        binding.postcodeEt.setTextChangedListener(PostCodeChangeHandler(addressViewModel))
        binding.cityEt.setTextChangedListener(CityChangeHandler(addressViewModel))

        // Saves the draft through the shared view model and shows the outcome on the overlay.
        binding.updateBtn.setOnClickListener(ViewClickListener(1, binding.updateBtn, this))

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
