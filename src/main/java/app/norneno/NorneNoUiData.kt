/*
 * Carries one report's identifiers, closed flag and photo slots for the UI. Every field has a
 * default, and withAttachments returns a copy that keeps the other fields unchanged.
 */
package app.norneno

data class NorneNoUiData(
    val reportId: String? = null,
    val submissionId: String? = null,
    val bookingId: String?=null,
    val vin: String? = null,
    val submissionIdKey: String? = null,
    val reportNumber: String? = null,
    val isClosed: Boolean? = false,
    val attachments: MutableList<NorneNoPhoto> = mutableListOf()
) {
    /** The same report with its photo slots replaced. */
    fun withAttachments(attachments: MutableList<NorneNoPhoto>) = copy(attachments = attachments)
}
