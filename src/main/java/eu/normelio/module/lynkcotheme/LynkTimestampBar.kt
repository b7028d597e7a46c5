/*
 * Provides a compound bar that inflates lynk_timestamp_bar into itself and exposes its Bluetooth
 * indicator and its text label. setTimestampText turns epoch milliseconds into the label text
 * through LynkTimestampUtil.
 */
package eu.normelio.module.lynkcotheme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import eu.normelio.module.lynkcotheme.util.LynkTimestampUtil

class LynkTimestampBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.lynk_timestamp_bar, this, true)
    }

    /**
     * Looked up on every access. It is null if the layout has no view with that id.
     */
    val bluetoothIndicator: BluetoothIndicator?
        get() = findViewById(R.id.lynkTimestampBarBluetoothIndicator)

    var text: String
        get() = findViewById<TextView>(R.id.lynkTimestampBarText)?.text.toString()
        set(value) { findViewById<TextView>(R.id.lynkTimestampBarText)?.text = value }

    fun setTimestampText(millis: Long) {
        text = when {
            // A zero or negative value, such as 0 or -1, clears the label, while 1 or more is
            // formatted by LynkTimestampUtil.getTime.
            millis <= 0L -> ""
            else -> LynkTimestampUtil.getTime(millis)
        }
    }
}
