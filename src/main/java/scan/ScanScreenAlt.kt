package scan

/** A scan screen whose button is handled by its state's view model ([state] holds it). */
interface ScanScreenAlt {
    val state: Any
}
