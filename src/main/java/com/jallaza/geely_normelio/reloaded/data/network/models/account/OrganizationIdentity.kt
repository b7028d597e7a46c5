/*
 * Holds an identity entry tied to an organization by numeric ids, with its ID type and number kept
 * as strings.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

data class OrganizationIdentity (
	val identityId: Int,
	val orgId: Int,
	val idType: String,
	val idNumber: String
)
