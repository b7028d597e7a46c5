/*
 * Two possible results of an identity check value: clear or consider.
 */
package app.profile

enum class CheckOutcome {
	CLEAR,
	CONSIDER
}
