/*
 * Converts a customer-data response into a PersonalInfo model, optionally with SSN details for one
 * market. mapFromEntityRequestState hands mapFromEntity to the ApiResult's map, and mapFromEntity
 * copies fields and calls getSsnDetails. An exception while building the model is logged and
 * replaced by a blank PersonalInfo.
 */
package com.jallaza.geely_normelio.reloaded.domain.mappers

import androidx.annotation.Keep
import com.jallaza.geely_normelio.reloaded.data.network.models.account.GetCustomerDataResponse
import java.time.LocalDateTime
import java.time.ZoneOffset
import app.profile.CustomerAddress
import app.profile.Market
import app.profile.PersonalInfo
import app.profile.SsnDetails
import nz.LogFacade
import result.ApiResult

@Keep
class PersonalInfoMapper {

	// Organisation id of each market in the customer's identity list
	private val organisationIdMap = mapOf(
		Market.NETHERLANDS to 5,
		Market.SWEDEN to 6,
		Market.SPAIN to 7,
		Market.ITALY to 8,
		Market.FRANCE to 9,
		Market.GERMANY to 10,
		Market.BELGIUM to 11
	)

	/**
	 * Picks the IDTYPE03 identity whose orgId matches the market's entry in organisationIdMap. The
	 * inner return leaves the whole method, so the outer fallback covers only a null market. A
	 * null identity list or no match also gives three nulls.
	 */
	private fun getSsnDetails(entity: GetCustomerDataResponse, market: Market?): SsnDetails {
		return market?.let { it ->
			val idNumber = entity.personalInfoObj.orgIdentityList?.run {
				// Sorting first makes find return the highest identityId; for example, two SWEDEN
				// matches with ids 3 and 7 yield 7.
				this.sortedWith(IdentityIdComparator()).find { it.orgId == organisationIdMap[market] && it.idType == "IDTYPE03"}
			}
			return if (idNumber != null) SsnDetails(idNumber.idNumber, idNumber.identityId, market)
					else SsnDetails(null, null, null)
		} ?: SsnDetails(null, null, null)
	}

	private fun mapFromEntity(entity: GetCustomerDataResponse, market: Market? = null): PersonalInfo {
		val personalInfoObj = entity.personalInfoObj

		return try {
			PersonalInfo(
				customerId = personalInfoObj.userAccount,
				customerNumber = personalInfoObj.customerNumber,
				firstName = personalInfoObj.firstName,
				lastName = personalInfoObj.lastName,
				address = CustomerAddress(
					street = personalInfoObj.street,
					city = personalInfoObj.city,
					countryCode = personalInfoObj.countryCode,
					countryId = personalInfoObj.countryId,
					postalCode = personalInfoObj.postalCode,
					apartment = personalInfoObj.apartment,
				),
				emailAddress = personalInfoObj.email,
				mobileNoCountryCode = personalInfoObj?.mobileNoCountryCode ?: "",
				mobileNo = personalInfoObj?.mobileNo ?: "",
				dateOfBirth = personalInfoObj?.birthday?.let {
					// birthday is read as epoch milliseconds and the date is taken in UTC; for
					// example, 86400000 becomes 86400 seconds, which is 1970-01-02.
					LocalDateTime.ofEpochSecond(it / 1000, 0, ZoneOffset. UTC).toLocalDate()
				},
				clippedPhotoLink = personalInfoObj.clippedPhotoLink,
				photoLink = personalInfoObj.photoLink,
				preferredLanguage = personalInfoObj.preferredLanguage,
				membershipCode = personalInfoObj.membershipCode,
				emailSubscribed = personalInfoObj.emailSubscribed,
				smsSubscribed = personalInfoObj.smsSubscribed,
				ssnInformation = getSsnDetails(entity, market),
				allowCarNotifications = personalInfoObj.allowCarNotifications,
				allowMobileAppNotifications = personalInfoObj.allowMobileAppNotifications
			)
		} catch (exception: Exception) {
			// Callers never see the exception. They get empty strings and null address, date of
			// birth and SSN details instead.
			LogFacade.Log.debug(exception,"PersonalInfo parse fail")
			PersonalInfo(
				customerId = "",
				customerNumber = "",
				firstName = "",
				lastName = "",
				address = null,
				emailAddress = "",
				mobileNoCountryCode = "",
				mobileNo = "",
				dateOfBirth = null,
				clippedPhotoLink = "",
				photoLink = "",
				preferredLanguage = null,
				membershipCode = null,
				emailSubscribed = null,
				smsSubscribed = null,
				ssnInformation = null,
				allowCarNotifications = "",
				allowMobileAppNotifications = ""
			)
		}
	}

	/**
	 * Leaving market null makes every returned SsnDetails field null.
	 */
	fun mapFromEntityRequestState(
		requestState: ApiResult<GetCustomerDataResponse>, market: Market? = null
	): ApiResult<PersonalInfo> {
		return requestState.map { mapFromEntity(it, market) }
	}
}
