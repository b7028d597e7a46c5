package eu.normelio.module.cevtconnectivity.digitalaccess.api

import com.squareup.moshi.Json as q_2

/**
 * Body for assignKeyTag; tagId and name carry q_2 names.
 */
data class AssignTagRequest(
    val gid: String,
    @q_2(name = "engravedtagId") val tagId: String,
    @q_2(name = "keyname") val name: String,
)
