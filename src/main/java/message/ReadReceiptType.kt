package message

/**
 * What a receipt that the local cache records for a channel's messages says.
 */
enum class ReadReceiptType {
    READ
}
