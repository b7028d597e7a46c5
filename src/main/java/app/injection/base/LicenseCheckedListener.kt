/*
 * Saves each toggle into permissionStates at its fixed position, then sets isLoading to true only
 * when every stored entry is true.
 */
package app.injection.base

import android.widget.CompoundButton

class LicenseCheckedListener(private val fragment: VerifyLicenseFragment, private val position: Int) :
        CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        fragment.viewModel.apply {
            permissionStates[position] = isChecked
            isLoading.value = permissionStates.all { isLocked -> isLocked == true }
        }
    }
}
