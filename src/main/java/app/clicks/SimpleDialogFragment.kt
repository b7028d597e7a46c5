package app.clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.normelio.prod.normelio_app_android.R

/**
 * A dialog with a title, an optional subtitle and one or two buttons (R.layout.dialog_simple).
 * The primary button runs [primaryListener], then [dismissListener], which closes the dialog
 * after its action; without a primary listener it runs [dismissListener] alone. The secondary
 * button, shown only with a text, just closes the dialog.
 */
class SimpleDialogFragment(
    private val title: String = "",
    private val subtitle: String? = null,
    private val primaryText: String? = null,
    private val secondaryText: String? = null,
    val dismissListener: DialogActionListener? = null,
    val primaryListener: DialogActionListener? = null,
) : DialogFragment() {

    constructor(
        title: String,
        primaryButtonText: String?,
        secondaryButtonText: String?,
        primaryListener: DialogActionListener?,
        dismissListener: DialogActionListener?,
    ) : this(title, null, primaryButtonText, secondaryButtonText, dismissListener, primaryListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_simple, container, false)
        view.findViewById<TextView>(R.id.title_tv).text = title
        view.findViewById<TextView>(R.id.subtitle_tv).apply {
            text = subtitle
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<Button>(R.id.primary_btn).apply {
            text = primaryText
            visibility = if (primaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { button ->
                primaryListener?.onAction(button, this@SimpleDialogFragment)
                dismissListener?.onAction(button, this@SimpleDialogFragment)
            }
        }
        view.findViewById<Button>(R.id.secondary_btn).apply {
            text = secondaryText
            visibility = if (secondaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
        return view
    }
}
