/*
 * Shows the details of one membership passed in through navigation arguments: a label for the
 * membership type, an end-membership button and a toolbar titled in upper case with the licence
 * plate as subtitle. When the arguments already carry a plate, it is shown at once. Otherwise the
 * view model is asked for car info by VIN, and its observed membership state drives a loading
 * overlay and fills in the plate once a result arrives.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.membership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.MembershipViewModel
import com.normelio.prod.normelio_app_android.R
import common.FragmentClickListener
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.databinding.MembershipBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.listeners.ActionClickListener
import app.listeners.HiltMembershipDetailsFragment as Hilt_MembershipDetailsFragment
import app.listeners.MembershipDetailsFragmentArgs
import app.profile.MembershipInfo
import app.profile.MembershipType
import app.network.ApiResult
import app.ui.click.OverlayPopup
import java.util.Locale

class MembershipDetailsFragment: Hilt_MembershipDetailsFragment() {
    /**
     * Holds the membership details object; the fetched plate is written back into it.
     */
    private val navArgs: MembershipDetailsFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so its membershipState outlives view recreation within the
     * fragment.
     */
    private val viewModel by viewModels<MembershipViewModel>()

    /**
     * Inflates the data-bound layout, wires everything on the binding, then returns its root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<MembershipBaseBinding>(inflater, R.layout.fragment_membership_details, container, false).apply {
            val membershipDetails = navArgs.membershipDetails
            // The plate is captured here once. A later write at the success branch does not change
            // this local, so the branch choice below is fixed for this view.
            membershipDetails.licensePlate.also { licensePlate ->

                membershipTypeText.text = when(navArgs.membershipDetails.membershipType){
                    MembershipType.MONTH_TO_MONTH_MEMBERSHIP -> resources.getString(R.string.membership_details_month_to_month)
                    MembershipType.LONG_TERM_MEMBERSHIP -> resources.getString(R.string.membership_details_long_term)
                    MembershipType.CAR_OWNER_MEMBERSHIP -> resources.getString(R.string.membership_details_car_owner)
                    else -> resources.getString(R.string.membership_details_without_car)
                }
                endMembershipButton.setOnClickListener(
                    ActionClickListener(
                        0,
                        membershipDetails,
                        this@MembershipDetailsFragment
                    )
                )
                customTitleBar.toolbar.apply {
                    // Upper-cased with the device's default locale, so casing follows the user's
                    // language rules.
                    title = resources.getString(R.string.membership_details_title).uppercase(Locale.getDefault())
                    setNavigationOnClickListener(
                        FragmentClickListener(
                            this@MembershipDetailsFragment,
                            1
                        )
                    )
                }

                // Both null and "" take the fetch path.
                if (licensePlate.isNullOrEmpty()){
                    // No plate in the arguments: fetch it for the car and show it once loaded
                    context?.let { OverlayPopup(it as ViewComponentManager.FragmentContextWrapper) }
                        .also { overlay ->
                            navArgs.membershipDetails.vin?.let { vin->
                                CoroutineScope(Dispatchers.Main).launch {
                                    viewModel.getCarInfo(vin)
                                }
                            }
                            // Bound to the view lifecycle, so updates stop when this view is
                            // destroyed.
                            viewModel.membershipState.observe(viewLifecycleOwner) { apiResult ->
                                when (apiResult) {
                                    is ApiResult.ApiResultPending -> {
                                        overlay?.showLoading()

                                        Logger.debug("getCarInfoRequest Loading")
                                    }
                                    is ApiResult.ApiResultSuccess -> {
                                        overlay?.dismiss()
                                        Logger.debug("getCarInfoRequest Success licensePlate=${ apiResult.data }")
                                        (apiResult.data as MembershipInfo?)?.apply {
                                            this.registrationPlate?.let { licensePlate ->
                                                membershipDetails.licensePlate = licensePlate
                                                customTitleBar.toolbar.apply {
                                                    subtitle = licensePlate
                                                }
                                            }
                                        }
                                    }
                                    is ApiResult.ApiResultError -> {
                                        // Only logs and hides the overlay; the subtitle stays
                                        // empty.
                                        Logger.debug("MembershipDetails failure code= ${apiResult.code} message=${apiResult.message}")
                                        overlay?.dismiss()
                                    }
                                    is ApiResult.ApiResultLoading -> {
                                        overlay?.dismiss()
                                        // Logged at error level, unlike the other branches.
                                        Logger.error("Exception ${apiResult.throwable.message}")
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                } else {
                    // The plate came with the arguments, so no request is made.
                    customTitleBar.toolbar.apply {
                        subtitle = membershipDetails.licensePlate
                    }
                }

            }
        }.root


    companion object{
        const val DEFAULT_INDEX = 0
    }
}
