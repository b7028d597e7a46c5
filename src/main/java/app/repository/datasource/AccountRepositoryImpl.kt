/*
 * Connects the account features to the account API and to local preference storage. A profile
 * picture is read from a file, re-encoded as JPEG and sent as Base64. Personal info is kept
 * locally through AppPreferences. A profile update is packed into one UpdateCustomerDataRequest.
 * Network calls are wrapped in apiCall from BaseRepositoryImpl, which produces the ApiResult.
 * updatePersonalInfo and fetchPersonalInfo also switch to the io dispatcher taken from
 * AppDependencies.
 */
package app.repository.datasource

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.di2.AppDependencies
import app.network.ApiResult
import app.network.service.AccountApi
import app.profile.CustomerAddress
import app.profile.PersonalInfo
import app.profile.SsnDetails
import app.repository.AccountRepository
import app.repository.AppPreferences
import app.util.DateUtils
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateCustomerDataRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateCustomerDataResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureResponse
import com.normelio.app.crisp.data.appstorage.IAppStorageRepository
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.withContext

/**
 * accountApi is internal rather than private, so classes in the same module can reach it.
 * FetchPersonalInfo is one such class, since it is handed this instance.
 */
internal class AccountRepositoryImpl(
    internal val accountApi: AccountApi,
    private val preferences: AppPreferences,
    private val dispatchers: AppDependencies,
    private val appStorage: IAppStorageRepository
) : BaseRepositoryImpl(), AccountRepository {

    override suspend fun uploadProfilePicture(file: File?): ApiResult<UpdateProfilePictureResponse> = apiCall {
        // A null file skips the encoding, and the request is sent with a null image. Otherwise the
        // file is decoded and re-compressed as JPEG at quality 100, whatever its original format
        // was.
        val base64Image = file?.let {
            val bitmap = BitmapFactory.decodeFile(it.absolutePath)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val imageBytes = byteArrayOutputStream.toByteArray()
            // Base64.DEFAULT wraps the encoded text with a line break every 76 characters.
            Base64.encodeToString(imageBytes, Base64.DEFAULT)
        }

        val updateProfilePictureRequest = UpdateProfilePictureRequest(image = base64Image)

        accountApi.updateProfilePicture(updateProfilePictureRequest)
    }

    override fun getPersonalInfo(): PersonalInfo? {
        // loadPersonalInfo returns Any?, so this cast throws if the stored value is not a
        // PersonalInfo. A null result passes through as null.
        return preferences.loadPersonalInfo() as PersonalInfo?
    }

    override fun savePersonalInfo(personalInfo: PersonalInfo) {
        preferences.savePersonalInfo(personalInfo)
    }

    override suspend fun updatePersonalInfo(
        firstName: String?,
        lastName: String?,
        dateOfBirth: LocalDate?,
        address: CustomerAddress?,
        emailAddress: String?,
        mobileCountryCode: String?,
        mobileNo: String?,
        profileImage: String?,
        preferredCareGuide: String?,
        lynkAndCoID: String?,
        emailSubscribed: String?,
        smsSubscribed: String?,
        ssnInformation: SsnDetails?,
        radioFeaturesNotification: String?,
        mobileAppFeaturesNotification: String?,
    ): ApiResult<UpdateCustomerDataResponse> {
        // Both building the request and the API call run on the io dispatcher. A null date stays
        // null; otherwise DateUtils.toEpoch converts it. Every address field is null when no
        // address is given. preferredCareGuide is sent as preferredLanguage.
        return withContext(dispatchers.io) {
            // The identity type is set only when the details carry a non-blank number; the
            // identity record's id and the number go with it.
            val request = UpdateCustomerDataRequest(
                firstName = firstName,
                lastName = lastName,
                email = emailAddress,
                birthday = dateOfBirth?.let { DateUtils.toEpoch(it) },
                street = address?.street,
                city = address?.city,
                apartment = address?.apartment,
                country = address?.countryCode,
                countryId = address?.countryId,
                mobileNo = mobileNo,
                mobileNoCountryCode = mobileCountryCode,
                photoLink = profileImage,
                membershipCode = lynkAndCoID,
                preferredLanguage = preferredCareGuide,
                postalCode = address?.postalCode,
                smsSubscribed = smsSubscribed,
                emailSubscribed = emailSubscribed,
                allowCarNotifications = radioFeaturesNotification,
                allowMobileAppNotifications = mobileAppFeaturesNotification,
                source = "100000008",
                identityId = ssnInformation?.type,
                idType = ssnInformation?.ssn?.takeIf { !it.isBlank() }?.let { "IDTYPE03" },
                idNumber = ssnInformation?.ssn,
            )
            // apiCall is the last expression inside withContext, so its ApiResult is what
            // updatePersonalInfo returns.
            apiCall {
                accountApi.updateCustomerData(request)
            }
        }
    }

    /**
     * Builds a FetchPersonalInfo around this repository and invokes it on the io dispatcher. Its
     * result becomes this method's inferred return value.
     */
    override suspend fun fetchPersonalInfo() = withContext(dispatchers.io) {
        FetchPersonalInfo(this@AccountRepositoryImpl).invoke()
    }
}
