/*
 * Holds the agreement record inside AgreementResponse. It has no SerializedName annotations, so
 * Gson matches each JSON key to these property names exactly, spelling included.
 */
package com.jallaza.geely_normelio.reloaded.data.network.models.agreement

data class AgreementObj(
    val id: Int,
    val orgName: String,
    val userAccount: String,
    val channel: String,
    val effectTime: Long,
    val zoneOffSet: String,
    val remark: String,
    val title: String,
    val no: String,
    val code: String,
    val context: String,
    val mainVersionNumber: Int,
    val subVersionNumber: Int
)
