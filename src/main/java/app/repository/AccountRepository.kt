package app.repository

import app.network.ApiResult
import app.profile.Address2
import app.profile.PersonalInfo
import app.profile.SsnDetails
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateCustomerDataResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.account.UpdateProfilePictureResponse
import java.io.File
import java.time.LocalDate

/**
 * The customer's profile: its picture and data on the server, and the copy kept in the
 * preferences. AccountRepositoryImpl (binding 26) implements it.
 */
interface AccountRepository {
    suspend fun uploadProfilePicture(file: File?): ApiResult<UpdateProfilePictureResponse>

    fun getPersonalInfo(): PersonalInfo?

    fun savePersonalInfo(personalInfo: PersonalInfo)

    suspend fun updateCustomerData(
        firstName: String,
        lastName: String,
        dateOfBirth: LocalDate?,
        address: Address2?,
        emailAddress: String,
        phoneCountryCode: String,
        phoneNumber: String,
        preferredLanguage: String,
        nationality: String,
        birthPlace: String,
        occupation: String,
        companyEmployer: String,
        ssnDetails: SsnDetails?,
        identifierNumber: String,
        identifierType: String,
    ): ApiResult<UpdateCustomerDataResponse>

    suspend fun fetchPersonalInfo(): ApiResult<PersonalInfo>
}
