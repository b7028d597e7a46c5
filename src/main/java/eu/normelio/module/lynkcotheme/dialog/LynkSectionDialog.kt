/*
 * A non-cancelable dialog that lists stacked sections, each a title and description with an
 * optional divider, above a row of DialogButtons. The constructor binds both containers and then
 * draws its own window background instead of using setupDialogBackground: black fill, a 2 dp grey
 * stroke, 10 dp corners, a 16 dp inset and full window width. Sections appear in the order
 * addSection is called. Each button runs its callback and then dismisses.
 */
package eu.normelio.module.lynkcotheme.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import eu.normelio.module.lynkcotheme.LynkColor
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.util.Utils

class LynkSectionDialog(context: Context) : Dialog(context) {

    private lateinit var sectionsLayout: LinearLayout
    private lateinit var buttonsLayout : LinearLayout

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        inflateView()

        // Set background as rounded rectangle with black fill and grey stroke
        val drawable = GradientDrawable().apply {
            setColor(
                ColorStateList.valueOf(context.resources.getColor(R.color.black, context.theme))
            )
            setStroke(
                Utils.dpToPx(context, 2),
                ColorStateList.valueOf(context.resources.getColor(LynkColor.DARK_GREY.color, context.theme))
            )
            cornerRadius = Utils.dpToPx(context, 10).toFloat()
        }

        // The 16 dp inset on every side leaves a visible margin between the full-width window and
        // the screen edges.
        window?.setBackgroundDrawable(InsetDrawable(drawable, Utils.dpToPx(context, 16)))
        // Set maximum width
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }

    private fun inflateView() {
        setContentView(R.layout.lynk_section_dialog)
        sectionsLayout = findViewById(R.id.layoutSections)
        buttonsLayout = findViewById(R.id.layoutButtons)
    }

    fun addButton(button: DialogButton) : LynkSectionDialog {
        buttonsLayout.addView(button)
        button.setOnClickListener {
            button.function?.invoke()
            dismiss()
        }
        return this
    }

    fun addSection(title: String, description: String, withDivider : Boolean, withHeaderTitle: Boolean = false) : LynkSectionDialog {
        // Inflating with a null root means the XML layout_ attributes of the section's root are
        // not applied, so addView uses the container's default params.
        val section = LayoutInflater.from(context).inflate(R.layout.lynk_dialog_section, null)
        val textTitle = section.findViewById<TextView>(R.id.textTitle)
        val textDescription = section.findViewById<TextView>(R.id.textDescription)
        val divider = section.findViewById<View>(R.id.divider)
        textTitle.text = title
        // withHeaderTitle defaults to false, which gives body styling; true styles the title as a
        // dialog title.
        textTitle.setTextAppearance( if(withHeaderTitle) R.style.Lynk_Dialog_Title else R.style.Lynk_Body)
        textDescription.text = description
        // GONE also removes the divider's space, so the last section can end without a gap.
        divider.visibility = if (withDivider) View.VISIBLE else View.GONE
        sectionsLayout.addView(section)
        return this
    }

}
