package com.jallaza.geely_normelio.reloaded.data.network.models.account

import j8.ProtocolState

/**
 * Callers must pass userAccount, customerNumber, email, firstName, lastName, mobile,
 * provinceOfBirth and mobileNoCountryCode. The last two are nullable but have no default, so null
 * must be passed explicitly. id, orgId and tenantId default to 0, not null. Flags such as
 * isEnabled and emailSubscribed are strings, so they are compared as text rather than as booleans.
 */
data class PersonalInfoObj(
    val id: Int=0,
    val orgId: Int=0,
    val userAccount: String,
    val customerNumber: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val gender: String?=null,
    val provinceOfBirth: String?,
    val countryOfBirth: String?=null,
    val cityOfBirth: String?=null,
    val birthday: Long?=null,
    val membershipCode: String?=null,
    val memberShipName: String?=null,
    val preferredLanguage: String?=null,
    val customerType: String?=null,
    val isEnabled: String?=null,
    val nickName: String?=null,
    val mobile: String,
    val title: String?=null,
    val idType: String?=null,
    val idNumber: String?=null,
    val level: String?=null,
    val isNotified: String?=null,
    val defaultNotificationLanguage: String?=null,
    val isBoundWechat: String?=null,
    val isBoundFacebook: String?=null,
    val street: String?=null,
    val apartment: String?=null,
    val countryId: String?=null,
    val city: String?=null,
    val areaOfInterest: ProtocolState? = null,
    val tenantId: Int=0,
    val countryCode: String?=null,
    val mobileCountryCode: String?=null,
    val mobileNo: String?=null,
    val mobileNoCountryCode: String?,
    val preferredCountryId: Int?=null,
    val preferredCountryCode: String?=null,
    val preferredCountryName: String?=null,
    val postalCode: String?=null,
    val emailSubscribed: String?=null,
    val smsSubscribed: String?=null,
    val allowCarNotifications: String?=null,
    val allowMobileAppNotifications: String?=null,
    val clippedPhotoLink: String?=null,
    val orgIdentityList: List<OrganizationIdentity>? = null,
    val photoLink: String? = null,
    val customerRatings:CustomerRatings?=null,
    val rating:String?=null
)
