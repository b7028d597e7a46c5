/*
 * Makes the same digital-key update call as the first activation, for the stored gid and vin.
 */
package app.evreza

internal class ActivatePhoneAsKeyRetryCoroutine(
        private val dataSource: evreza.DigitalKeyDataSource,
        private val gid: String,
        private val vin: String
) {

    suspend operator fun invoke() {
        dataSource.updateDigitalKeys(gid, vin)
    }
}
