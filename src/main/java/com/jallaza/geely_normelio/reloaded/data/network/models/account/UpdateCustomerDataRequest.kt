/*
 * Carries a customer's editable profile fields as one request object, every field nullable.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

/**
 * Address and identity fields default to null so callers may omit them; all others must be passed,
 * even as null. Subscription and notification flags are typed String.
 */
data class UpdateCustomerDataRequest(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val birthday: Long?,
    val street: String? = null,
    val city: String? = null,
    val apartment: String? = null,
    val country: String? = null,
    val countryId: String?,
    val mobileNo: String?,
    val mobileNoCountryCode: String?,
    val photoLink: String?,
    val membershipCode: String?,
    val preferredLanguage: String?,
    val postalCode: String?,
    val smsSubscribed: String?,
    val emailSubscribed: String?,
    val allowCarNotifications: String?,
    val allowMobileAppNotifications: String?,
    val source: String?,
    val identityId: Int? = null,
    val idType: String? = null,
    val idNumber: String? = null
)
