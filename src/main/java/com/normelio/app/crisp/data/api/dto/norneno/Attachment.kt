/*
 * Holds one attachment record as Moshi maps it: its id, its position index and name, full and
 * thumbnail URIs, creation and update timestamps as strings, and its content type. Every field is
 * nullable and defaults to null.
 */
package com.normelio.app.crisp.data.api.dto.norneno

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attachment(
  @Json(name = "attachmentId")
  var attachmentId: String? = null,
  @Json(name = "position")
  var position: Int? = null,
  @Json(name = "absoluteUri")
  var absoluteUri: String? = null,
  @Json(name = "thumbnailAbsoluteUri")
  var thumbnailAbsoluteUri: String? = null,
  @Json(name = "createdAtUtc")
  var createdAtUtc: String? = null,
  @Json(name = "updatedAtUtc")
  var updatedAtUtc: String? = null,
  @Json(name = "contentType")
  var contentType: String? = null,
  @Json(name = "positionName")
  var positionName: String? = null
)
