package eu.normelio.module.cevtconnectivity.digitalaccess.api

import com.squareup.moshi.Json

/**
 * Body for assignKeyTag; tagId and name carry Json names.
 */
data class AssignTagRequest(
    val gid: String,
    @Json(name = "engravedtagId") val tagId: String,
    @Json(name = "keyname") val name: String,
)
