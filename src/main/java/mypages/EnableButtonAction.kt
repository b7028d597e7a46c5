/*
 * Callback that enables the wrapped button and ignores the integer it receives.
 */
package mypages

import android.widget.Button

class EnableButtonAction(private val button: Button) : (Int) -> Unit {

    override operator fun invoke(value: Int) {
        button.setEnabled(true)
    }
}
