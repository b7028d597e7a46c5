/*
 * Function object that forwards a back action to the licenses fragment.
 */
package about

class LicensesBackHandler(private val fragment: LicensesFragment): () -> Unit {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
