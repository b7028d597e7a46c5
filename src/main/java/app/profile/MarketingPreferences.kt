/*
 * Mutable email and SMS subscription values, kept as nullable strings.
 */
package app.profile

data class MarketingPreferences(
		var emailSubscribed: String? = null,
		var smsSubscribed: String? = null)
