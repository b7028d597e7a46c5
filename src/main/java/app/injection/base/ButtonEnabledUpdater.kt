/*
 * Acts as a Boolean callback that enables or disables the fragment's verify button.
 */
package app.injection.base

class ButtonEnabledUpdater(
    private val fragment: VerifyLicenseFragment
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        fragment.binding.verifyButton.isEnabled = isEnabled
    }
}
