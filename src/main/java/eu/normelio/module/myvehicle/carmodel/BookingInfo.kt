/*
 * Holds one car-sharing booking snapshot; timeStamp defaults to the current epoch time in whole
 * seconds.
 */
package eu.normelio.module.myvehicle.carmodel

data class BookingInfo(
    val carName: String?,
    val userName: String?,
    val address: String,
    val avatarUrl: String,
    val state: CarSharingCarModel.State,
    val minutes: Long,
    val timeStamp: Long = System.currentTimeMillis() / 1000
)
