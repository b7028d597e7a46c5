/*
 * Reports used and total storage space as two required integers.
 */
package eu.normelio.model.connectivity.journeycamera

data class JourneyCameraStorageInfo(
  val usedSpace: Int,
  val totalSpace: Int,
)
