@file:JvmName("AvailableCarsServiceKt")

package eu.normelio.module.myvehicle

// Cached entries carrying the default registration text or no body colour are not reused.
fun ActiveVehiclesInfo.validForCache(): Boolean =
    registrationNumber != "Lynk & Co 01" && carBodyColor != null
