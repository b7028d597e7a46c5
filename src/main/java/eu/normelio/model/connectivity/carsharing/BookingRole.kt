/*
 * Selects whether bookings are seen as lender, borrower or both.
 */
package eu.normelio.model.connectivity.carsharing

enum class BookingRole { BOTH, LENDER, BORROWER }
