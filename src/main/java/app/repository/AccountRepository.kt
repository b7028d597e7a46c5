package app.repository

import app.network.ApiResult
import app.profile.CustomerAddress
import app.profile.PersonalInfo
import app.profile.SsnDetails
import com.jallaza.geely_normelio.reloaded.data.network.models.account.GetCustomerDataResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateCustomerDataResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureResponse
import java.io.File
import java.time.LocalDate

/**
 * The customer's profile: its picture and data on the server, and the copy kept in the
 * preferences. AccountRepositoryImpl (binding 26) implements it; AccountUseCaseImpl and
 * AgreementUseCaseImpl take it. updatePersonalInfo sends only what it is given: a field left out
 * goes as null.
 */
interface AccountRepository {
    suspend fun uploadProfilePicture(file: File?): ApiResult<UpdateProfilePictureResponse>

    fun getPersonalInfo(): PersonalInfo?

    fun savePersonalInfo(personalInfo: PersonalInfo)

    suspend fun updatePersonalInfo(
        firstName: String? = null,
        lastName: String? = null,
        dateOfBirth: LocalDate? = null,
        address: CustomerAddress? = null,
        emailAddress: String? = null,
        mobileCountryCode: String? = null,
        mobileNo: String? = null,
        profileImage: String? = null,
        preferredCareGuide: String? = null,
        lynkAndCoID: String? = null,
        emailSubscribed: String? = null,
        smsSubscribed: String? = null,
        ssnInformation: SsnDetails? = null,
        radioFeaturesNotification: String? = null,
        mobileAppFeaturesNotification: String? = null,
    ): ApiResult<UpdateCustomerDataResponse>

    suspend fun fetchPersonalInfo(): ApiResult<GetCustomerDataResponse>
}
