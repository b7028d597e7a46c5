/*
 * Holds LiveData for the membership screen and hands the car info lookup to CarInfoAction, which
 * is given this view model and the VIN.
 */
package com.jallaza.geely_normelio.reloaded.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.Membership
import app.profile.MembershipInfo
import membership.CarInfoAction
import result.ApiResult
import usecase.MembershipUseCase
import usecase.RemoteConfigUseCase

class MembershipViewModel(
    val membershipUseCase: MembershipUseCase,
    val remoteConfigUseCase: RemoteConfigUseCase
) : ViewModel() {

    /**
     * The payload type is nullable, so a Success here may still carry no MembershipInfo.
     */
    val membershipState = MutableLiveData<ApiResult<MembershipInfo?>>()

    var cachedItems: ArrayList<Membership> = ArrayList()

    val isLoading = MutableLiveData<Boolean>()

    var isRefreshing = MutableLiveData<Boolean>()

    /** Asks for the car's info (its licence plate); the result lands in [membershipState]. */
    suspend fun getCarInfo(vin: String) = CarInfoAction(this, vin)()

}
