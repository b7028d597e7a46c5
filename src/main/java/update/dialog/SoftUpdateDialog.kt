/*
 * Shows a rounded update dialog that offers to update now or later, on top of UpdateDialogBase.
 * The window background is set when the dialog is created, and the layout is inflated into
 * binding. Once the view exists, each button is routed to its matching base handler.
 */
package update.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TwoButtonDialogBaseBinding
import com.normelio.prod.normelio_app_android.R

class SoftUpdateDialog : UpdateDialogBase() {

    /**
     * Set in onCreateView and read only in onViewCreated, which runs after it.
     */
    lateinit var binding: TwoButtonDialogBaseBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Skipped when the dialog has no window.
            window?.setBackgroundDrawableResource(R.drawable.rounded_background_dialog)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through NormeLioAppTheme instead of the inflater passed in.
        val inflaterContext = ContextThemeWrapper(context, R.style.NormeLioAppTheme)
        binding = DataBindingUtil.inflate(LayoutInflater.from(inflaterContext), R.layout.dialog_soft_update, container, false, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            updateButton.setOnClickListener {
                handleUpdateClick()
            }
            laterButton.setOnClickListener {
                handleLaterClick()
            }
        }
    }
}
