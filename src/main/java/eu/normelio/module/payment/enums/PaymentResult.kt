/*
 * Payment call outcomes: four failure kinds and one completion.
 */
package eu.normelio.module.payment.enums

enum class PaymentResult{
    ERROR,
    IO_EXCEPTION,
    SERVER_ERROR,
    UNAUTHORIZED,
    COMPLETED
}
