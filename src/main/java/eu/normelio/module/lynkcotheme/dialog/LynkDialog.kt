/*
 * A non-cancelable dialog with a title, a description, a close button, a row of DialogButtons and
 * an optional checkbox. The constructor inflates and binds every view first, so the chained
 * setters work right after construction. Each added button runs its callback and then dismisses
 * the dialog. The onDismiss callback runs from onStop, so it fires however the dialog was closed.
 */
package eu.normelio.module.lynkcotheme.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.checkbox.MaterialCheckBox
import eu.normelio.module.lynkcotheme.R

class LynkDialog(context: Context) : Dialog(context) {

    private lateinit var title : TextView
    private lateinit var description : TextView
    private lateinit var closeButton : AppCompatImageButton
    private lateinit var buttonsLayout : LinearLayout
    private lateinit var textCheckboxDescription : TextView
    private lateinit var checkBox : MaterialCheckBox
    private lateinit var checkboxLayout : LinearLayout

    /**
     * Stored by onDismiss() and invoked from onStop; null means nothing runs.
     */
    private var onDismiss : (() -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back key and outside touches do not close the dialog; only the close button or an
        // added DialogButton dismisses it.
        setCancelable(false)
        // Must run before any setter, because the lateinit views are read there and would throw if
        // unbound.
        inflateView()
        setupDialogBackground(context)
    }

    private fun inflateView() {
        setContentView(R.layout.lynk_dialog)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        closeButton = findViewById(R.id.close)
        buttonsLayout = findViewById(R.id.buttons_layout)
        checkboxLayout = findViewById(R.id.layoutCheckbox)
        textCheckboxDescription = findViewById(R.id.textCheckboxDescription)
        checkBox = findViewById(R.id.checkbox)

        closeButton.setOnClickListener { dismiss() }
        // Makes link spans in the description text respond to taps.
        description.movementMethod = LinkMovementMethod.getInstance()

    }

    fun showCloseButton() {
        closeButton.visibility = View.VISIBLE
    }

    fun hideCloseButton() {
        closeButton.visibility = View.GONE
    }

    fun title(title: CharSequence): LynkDialog {
        this.title.text = title
        return this
    }

    fun description(desc: CharSequence) : LynkDialog {
        desc.let { this.description.text = it }
        return this
    }

    fun addButton(button: DialogButton): LynkDialog {
        buttonsLayout.addView(button)
        // This replaces any listener already on the button. The stored function runs before
        // dismiss, so it sees the dialog still showing, for example to read isChecked().
        button.setOnClickListener {
            button.function?.invoke()
            dismiss()
        }
        return this
    }

    fun onDismiss(block: (() -> Unit)?) : LynkDialog {
        onDismiss = block
        return this
    }

    fun addCheckBox(description: String) : LynkDialog {
        // Only reveals the checkbox row; isChecked() reads the box whether or not this was called.
        checkboxLayout.visibility = View.VISIBLE
        textCheckboxDescription.text = description
        return this
    }

    fun isChecked() : Boolean {
        return checkBox.isChecked
    }

    /**
     * Dialog calls onStop when it is dismissed, so the close button and every DialogButton path
     * reach the callback here.
     */
    public override fun onStop() {
        super.onStop()
        onDismiss?.invoke()
    }

}
