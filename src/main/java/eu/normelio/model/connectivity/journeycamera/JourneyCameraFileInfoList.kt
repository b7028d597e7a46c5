/*
 * Holds one page of file entries plus a nullable continuation token.
 */
package eu.normelio.model.connectivity.journeycamera

data class JourneyCameraFileInfoList(
  val content: List<JourneyCameraFileInfo>? = null,
  val continuationToken: String? = null,
  val pageSize: Int? = null,
)
