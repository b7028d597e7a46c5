/*
 * Sets the data source's activated state to true only when the stored vin is non-empty.
 */
package app.evreza

internal class CheckPhoneAsKeyActivatedCoroutine(
        private val dataSource: evreza.DigitalKeyDataSource,
        private val vin: String?
) {

    suspend operator fun invoke() {
        // Both null and an empty string yield false.
        val activated = !vin.isNullOrEmpty()
        dataSource.pakActivatedState.value = activated
    }
}
