/*
 * Wraps the payment fragment's back handling as a no-argument callable.
 */
package payment

class BackPressedCallback(private val activity: PaymentFragment) : () -> Unit {

    override fun invoke() {
        activity.onBackPressed()
    }
}
