/*
 * Defines two status types, each mapped by Moshi to its own name.
 */
package eu.normelio.model.connectivity.sendtocar

import com.squareup.moshi.Json

enum class MessageStatusType(val value: String) {
  @Json(name = "VEHICLE") VEHICLE("VEHICLE"),
  @Json(name = "USER") USER("USER"),
}
