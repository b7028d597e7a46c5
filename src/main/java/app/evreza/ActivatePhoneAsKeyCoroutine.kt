/*
 * Pushes the digital keys for the stored gid and vin through the data source on each invocation.
 */
package app.evreza

internal class ActivatePhoneAsKeyCoroutine(
        private val dataSource: evreza.DigitalKeyDataSource,
        private val gid: String,
        private val vin: String
) {

    suspend operator fun invoke() {
        dataSource.updateDigitalKeys(gid, vin)
    }
}
