/*
 * Describes one digital key as parsed by Moshi, with @Json mapping lowercase or renamed JSON
 * fields onto properties.
 */
package eu.normelio.model.connectivity.digitalaccess

import java.time.ZonedDateTime

import com.squareup.moshi.Json

/**
 * The JSON field "vin" fills masterKeyVins, a list rather than one identifier; activationTime
 * needs a ZonedDateTime adapter registered with Moshi.
 */
data class EvreZaInfoResponse(
    val keyId: String,
    val keyType: EvreZaTypeResponse,

    @Json(name = "keyname")
    val name: String?,

    @Json(name = "activationtime")
    val activationTime: ZonedDateTime?,

    @Json(name = "vin")
    val masterKeyVins: List<String>?,

    val masterKeysInfo: List<MasterKeyInfo>?
)
