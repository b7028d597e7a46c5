/*
 * Maps a payment status string to ResultCode by exact, case-sensitive match; any other string,
 * such as lowercase "pending", gives ResultCode.UNKNOWN.
 */
package app.carsharing

import app.profile.ResultCode

class PaymentStatusMapper(
    private val statusRepository: PaymentStatusMappers,
) : (String) -> ResultCode {
    override fun invoke(it: String) = when (it) {
        "ERR_BAD_ADDRESS" -> ResultCode.ERR_BAD_ADDRESS
        "PENDING" -> ResultCode.PENDING
        "SUCCESSFUL" -> ResultCode.SUCCESSFUL
        "UNSUCCESSFUL" -> ResultCode.UNSUCCESSFUL
        "UNSUCCESSFUL_BLACKLISTED" -> ResultCode.UNSUCCESSFUL_BLACKLISTED
        "UNSUCCESSFUL_MANUAL_FOLLOW_UP" -> ResultCode.UNSUCCESSFUL_MANUAL_FOLLOW_UP
        else -> ResultCode.UNKNOWN
    }
}
