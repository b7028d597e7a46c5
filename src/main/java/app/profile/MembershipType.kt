/*
 * Each membership type carries a two-digit string code, "00" to "03".
 */
package app.profile

enum class MembershipType(val code: String) {
	WITHOUT_CAR_MEMBERSHIP("00"),
	MONTH_TO_MONTH_MEMBERSHIP("01"),
	LONG_TERM_MEMBERSHIP("02"),
	CAR_OWNER_MEMBERSHIP("03");

	companion object
}
