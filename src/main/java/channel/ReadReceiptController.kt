package channel

/** A screen listing a message's read receipts, as its retry button sees it: [reload] loads them again. */
interface ReadReceiptController {
    fun reload()
}
