/*
 * Enables the button only for true; false and null disable it.
 */
package mypages

import android.widget.Button

class ButtonEnabledHandler(private val button: Button) : (Boolean?) -> Unit {
    override fun invoke(isEnabled: Boolean?) {
        button.setEnabled(isEnabled == true)
    }
}
