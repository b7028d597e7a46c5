/*
 * Builds applicant, check and SDK-token requests from caller input and sends each one through the
 * Ixsafen API, with every call wrapped in the base class's apiCall. Most methods first build a
 * request object and then make one service call. Because the apiCall block is the last expression
 * in run, its result becomes the method's return value. The isStaging flag is carried into each
 * request as its sandbox setting.
 */
package app.repository.datasource

import app.domain.repository.OnfidoRepository
import app.network.service.IxsafenApi
import app.profile.PersonalInfo
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.BfpAddress
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateApplicantRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateCheckRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenGenerateSdkTokenRequest

class IxsafenRepositoryImpl(private val service: IxsafenApi) : BaseRepositoryImpl(), OnfidoRepository {

    override suspend fun createCheck(applicantToken: String, isStaging: Boolean) = run {
        // The staging flag is passed by name as the request's isSandbox field.
        val request = IxsafenCreateCheckRequest(applicantToken, isSandbox = isStaging)
        apiCall {
            service.createCheck(request)
        }
    }

    /**
     * No request object is built here, because the applicant id goes straight to the service.
     */
    override suspend fun checkDetails(applicantId: String) = apiCall {
        service.getCheckDetails(applicantId)
    }

    override suspend fun generateSdkToken(applicantToken: String, isStaging: Boolean) = run {
        // Unlike createCheck, isStaging is passed here as the second positional constructor
        // argument.
        val request = IxsafenGenerateSdkTokenRequest(applicantToken, isStaging)
        apiCall {
            service.generateSdkToken(request)
        }
    }

    override suspend fun createApplicant(applicant: PersonalInfo, isStaging: Boolean) = run {
        // If the address is null, all five address fields are sent as null rather than failing. A
        // country id that is not numeric makes toInt throw NumberFormatException before any call
        // is made.
        val address = applicant.address
        // The country id is sent as a number; it is parsed from the profile's text value
        val bfpAddress = BfpAddress(
            address?.apartment,
            address?.street,
            address?.city,
            address?.countryId?.toInt(),
            address?.postalCode
        )
        // idType and userType are the same for every applicant. dateOfBirth is sent in
        // whatever form its toString gives.
        val request = IxsafenCreateApplicantRequest(
            isSandbox = isStaging,
            idNumber = applicant.ssnInformation?.ssn,
            idType = "IDTYPE03",
            firstName = applicant.firstName,
            lastName = applicant.lastName,
            email = applicant.emailAddress,
            userType = "BORROWER",
            dateOfBirth = applicant.dateOfBirth.toString(),
            bfpAddress = bfpAddress,
            marketCode = applicant.ssnInformation?.market?.countryCode
        )
        apiCall {
            service.createApplicant(request)
        }
    }

}
