package usecase

import app.caltenex.provider.Callbacks
import app.caltenex.provider.CevtJavaRepository
import app.caltenex.provider.CompletionAdapter
import app.caltenex.provider.VinCollector
import app.repository.AccountRepository
import app.repository.AppPreferences
import app.profile.Market
import app.profile.MarketingPreferences
import app.profile.PersonalInfo
import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureResponse
import com.jallaza.geely_normelio.reloaded.domain.mappers.PersonalInfoMapper
import com.normelio.app.crisp.data.AppContainer
import eu.normelio.model.connectivity.userlifecycle.ActiveVehiclesByUserResponse
import eu.normelio.module.cevtconnectivity.cevtConnectivity
import eu.normelio.module.vehicle.util.CcParameters
import java.io.File

class AccountUseCaseImpl(
    private val appContainer: AppContainer?,
    private val accountApi: AccountRepository,
    private val preferences: AppPreferences,
    private val vehicleRepository: CevtJavaRepository,
    private val personalInfoMapper: PersonalInfoMapper
) : AccountUseCase {

    override suspend fun uploadProfilePicture(file: File): ApiResult<UpdateProfilePictureResponse> {
        return accountApi.uploadProfilePicture(file)
    }

    override fun getActiveVehicles(callback: Callbacks.VehicleListCallback) {
        // Errors and success reach the same callback through different adapters.
        @Suppress("UNCHECKED_CAST")
        val params = CcParameters(
            onSuccess = VinCollector(callback) as (ActiveVehiclesByUserResponse, String?) -> Unit,
            onError = CompletionAdapter(callback) as (String) -> Unit
        )
        cevtConnectivity.userLifecycle.getActiveVehiclesByUser(params)
    }

    // permission request
    override fun isCameraPermissionRequested(): Boolean =
        preferences.getBoolean("CAMERA_PERMISSION_REQUESTED")

    override fun getCachedPersonalInfo(): PersonalInfo? =
        accountApi.getPersonalInfo()

    override fun isGalleryPermissionRequested(): Boolean =
        preferences.getBoolean("GALLERY_PERMISSION_REQUESTED")

    override suspend fun updatePersonalInfo(personalInfo: PersonalInfo): ApiResult<*> {
        return personalInfo.run {
            // Several fields change names here: photoLink to profileImage, preferredLanguage to
            // preferredCareGuide, membershipCode to lynkAndCoID, allowCarNotifications to
            // radioFeaturesNotification.
            accountApi.updatePersonalInfo(
                firstName = firstName,
                lastName = lastName,
                dateOfBirth = dateOfBirth,
                address = address,
                emailAddress = emailAddress,
                mobileCountryCode = mobileNoCountryCode,
                mobileNo = mobileNo,
                profileImage = photoLink,
                preferredCareGuide = preferredLanguage,
                lynkAndCoID = membershipCode,
                emailSubscribed = emailSubscribed,
                smsSubscribed = smsSubscribed,
                ssnInformation = ssnInformation,
                radioFeaturesNotification = allowCarNotifications,
                mobileAppFeaturesNotification = allowMobileAppNotifications
            )
        }
    }

    override fun setGalleryPermissionRequested() {
        // Same key that isGalleryPermissionRequested reads; this class only ever writes true.
        preferences.putBoolean("GALLERY_PERMISSION_REQUESTED", true)
    }

    override fun savePersonalInfo(personalInfo: PersonalInfo) {
        accountApi.savePersonalInfo(personalInfo)
    }

    override fun setCameraPermissionRequested() {
        // Same key that isCameraPermissionRequested reads.
        preferences.putBoolean("CAMERA_PERMISSION_REQUESTED", true)
    }

    override fun markGalleryPermissionRequested() {
        // Writes the same flag as setGalleryPermissionRequested.
        preferences.putBoolean("GALLERY_PERMISSION_REQUESTED", true)
    }

    override suspend fun getPersonalInfo(market: Market?): ApiResult<PersonalInfo> {
        return personalInfoMapper.mapFromEntityRequestState(accountApi.fetchPersonalInfo(), market).also {
            // Only a Success with data updates the stored picture URL; a failure leaves it
            // unchanged.
            if (it is ApiResult.Success) {
                it.data?.let { personalInfo ->
                    appContainer?.userProfileRepository?.profilePictureUrl = (personalInfo.photoLink.orEmpty())
                }
            }
        }
    }

    override suspend fun updateContactInfo(marketingPreferences: MarketingPreferences): ApiResult<*> {
        // Sends only the two subscription flags; other fields take updatePersonalInfo's defaults.
        return accountApi.updatePersonalInfo(emailSubscribed = marketingPreferences.emailSubscribed,
            smsSubscribed = marketingPreferences.smsSubscribed)
    }
}
