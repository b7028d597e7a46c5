/*
 * Groups identification-type code strings as compile-time constants that only code in the same
 * module can reference.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.account

class IdentificationType {
	companion object {
		internal const val DRIVER_LICENSE = "IDTYPE01"
		internal const val PASSPORT = "IDTYPE02"
		internal const val SSN = "IDTYPE03"
	}
}
