/*
 * Lists message states; Moshi maps each constant to the JSON name it also holds in value.
 */
package eu.normelio.model.connectivity.sendtocar

import com.squareup.moshi.Json

enum class MessageStatus(val value: String) {
  @Json(name = "FAILED") FAILED("FAILED"),
  @Json(name = "PENDING") PENDING("PENDING"),
  @Json(name = "SUCCESS") SUCCESS("SUCCESS"),
  @Json(name = "COMPLETED") COMPLETED("COMPLETED"),
  @Json(name = "SENT") SENT("SENT"),
}
