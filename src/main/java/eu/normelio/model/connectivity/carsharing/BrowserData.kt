/*
 * Carries browser and screen properties as plain values; every field must be given.
 */
package eu.normelio.model.connectivity.carsharing

data class BrowserData(
    val colorDepth: Int,
    val header: String,
    val javaEnabled: Boolean,
    val language: String,
    val screenHeight: Int,
    val screenWidth: Int,
    val timezone: Int,
    val userAgent: String,
)
