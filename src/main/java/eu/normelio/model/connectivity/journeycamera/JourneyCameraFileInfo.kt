/*
 * Holds metadata for one stored file; every field defaults to null, so any of them may be absent.
 */
package eu.normelio.model.connectivity.journeycamera

import java.time.ZonedDateTime

data class JourneyCameraFileInfo(
  val fileName: String? = null,
  val fileSize: Int? = null,
  val contentType: String? = null,
  val contentDisposition: String? = null,
  val createdAt: ZonedDateTime? = null,
  val deleteAt: ZonedDateTime? = null,
)
