/*
 * Tyre warning levels whose value strings repeat their constant names.
 */
package eu.normelio.module.cevtconnectivity.vehicleshadow.model

enum class TyreWarning(val value: String) {
    WARNING_UNSPECIFIED("WARNING_UNSPECIFIED"),
    LOW("LOW"),
    HIGH("HIGH"),
    NO_WARNING("NO_WARNING");
}
