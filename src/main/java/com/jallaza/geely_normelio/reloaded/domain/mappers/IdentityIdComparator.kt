/*
 * Swaps the arguments to compareValues so larger identityId values sort first; every element must
 * be an OrganizationIdentity or the cast throws.
 */
package com.jallaza.geely_normelio.reloaded.domain.mappers

import com.jallaza.geely_normelio.reloaded.data.network.models.account.OrganizationIdentity
import java.util.Comparator

// Orders identities by descending identityId
class IdentityIdComparator<T> : Comparator<T> {
	override fun compare(a: T, b: T): Int = compareValues((b as OrganizationIdentity).identityId, (a as OrganizationIdentity).identityId)
}
