/*
 * Request body for both send-to-car posts, with epoch-millisecond timestamps, coordinates and
 * sender details.
 */
package eu.normelio.module.cevtconnectivity.sendtocar.api.request

data class SendToCarBaseData(
    val expires_at: Long,
    val initiated_at: Long,
    val latitude: Double,
    val longitude: Double,
    val sender_id: String,
    val sender_name: String,
    val title: String,
)
