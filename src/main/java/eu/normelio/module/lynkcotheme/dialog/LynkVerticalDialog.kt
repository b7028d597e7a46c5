/*
 * A non-cancelable dialog with a title, a description and two text-view buttons, set through
 * chained calls. The primary button only runs its action and leaves the dialog open. The secondary
 * button runs its action and then dismisses. The file also holds setupDialogBackground, the shared
 * window styling that LynkDialog uses too.
 */
package eu.normelio.module.lynkcotheme.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.util.Utils

class LynkVerticalDialog(context: Context) : Dialog(context) {

    private lateinit var title : TextView
    private lateinit var description : TextView
    private lateinit var primaryButton : TextView
    private lateinit var secondaryButton : TextView

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        inflateView()
        setupDialogBackground(context)
    }

    /**
     * Must finish before any setter, since every setter writes to these lateinit views.
     */
    private fun inflateView() {
        setContentView(R.layout.lynk_vertical_dialog)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        primaryButton = findViewById(R.id.primaryButton)
        secondaryButton = findViewById(R.id.secondaryButton)
    }

    fun title(title: CharSequence): LynkVerticalDialog {
        this.title.text = title
        return this
    }

    fun description(desc: CharSequence) : LynkVerticalDialog {
        desc.let { this.description.text = it }
        return this
    }

    fun primaryAction(onAction: () -> Unit) : LynkVerticalDialog {
        // No dismiss here, so the caller decides when the dialog closes, for example after a
        // request succeeds.
        primaryButton.setOnClickListener { onAction() }
        return this
    }

    /**
     * The action runs before dismiss. Calling this again replaces the earlier listener.
     */
    fun secondaryAction(onAction: () -> Unit) : LynkVerticalDialog {
        secondaryButton.setOnClickListener {
            onAction()
            dismiss()
        }
        return this
    }

    fun primaryButtonText(title: CharSequence) : LynkVerticalDialog {
        primaryButton.text = title
        return this
    }

    fun secondaryButtonText(title: CharSequence) : LynkVerticalDialog {
        secondaryButton.text = title
        return this
    }


    companion object {
        /** The primary button's click (DialogClickListener's other kinds): runs the action it was given. */
        @JvmStatic
        fun onPrimaryClick(onAction: () -> Unit, view: View) {
            onAction()
        }
    }
}

/**
 * Gives the window a rounded rectangle in background_dark with 8 dp corners, inset 16 dp on every
 * side, and stretches the window to full width. It is called from the constructors after the
 * content view is set. If the window is null, nothing changes.
 */
fun Dialog.setupDialogBackground(context: Context) {
    val drawable = GradientDrawable().apply {
        setColor(
            ColorStateList.valueOf(context.resources.getColor(R.color.background_dark, context.theme))
        )
        cornerRadius = Utils.dpToPx(context, 8).toFloat()
    }
    window?.setBackgroundDrawable(InsetDrawable(drawable, Utils.dpToPx(context, 16)))
    // Reading, editing and assigning the attributes back is what makes the window apply the
    // MATCH_PARENT width.
    val lp = window?.attributes
    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
    window?.attributes = lp
}
