/*
 * Compound view whose name and role properties read and write child TextViews, looked up by id on
 * every access.
 */
package eu.normelio.module.myvehicle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import eu.normelio.module.myvehicle.R

class DelegatedDriverUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Without that TextView the getter returns the text "null" and the setter does nothing.
     */
    var name: String
        get() = findViewById<TextView>(R.id.textDdName)?.text.toString()
        set(value) {
            findViewById<TextView>(R.id.textDdName)?.text = value
        }

    var role: String
        get() = findViewById<TextView>(R.id.textDdUserRole)?.text.toString()
        set(value) {
            findViewById<TextView>(R.id.textDdUserRole)?.text = value
        }

    init {
        // Attaching the inflated views to this layout makes them its children, so the property
        // lookups can find them.
        LayoutInflater.from(context).inflate(R.layout.delegateddriver_user_info, this, true)
    }
}
