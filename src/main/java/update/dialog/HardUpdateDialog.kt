/*
 * Shows a full-screen update dialog with a single update button that cannot be cancelled, built on
 * UpdateDialogBase. onCreate sets the full-screen theme and onCreateDialog styles the window and
 * turns off cancelling. onCreateView then inflates the layout into binding, and onViewCreated
 * wires the button to handleUpdateClick.
 */
package update.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.HardKillBaseBinding
import com.normelio.prod.normelio_app_android.R

class HardUpdateDialog : UpdateDialogBase() {

    /**
     * Assigned in onCreateView; reading it earlier throws, so onViewCreated has to run after
     * onCreateView.
     */
    lateinit var binding: HardKillBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before the dialog is created, or the theme does not apply.
        setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // Without this flag, the status and navigation bar colors set below are ignored.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                // Falls back to transparent when the fragment has no context.
                navigationBarColor = this@HardUpdateDialog.context?.getColor(R.color.purple_500)
                    ?: Color.TRANSPARENT
            }
            // The back key and touches outside no longer dismiss the dialog; key events also go to
            // BackKeyListener.
            setCancelable(false)
            setOnKeyListener(BackKeyListener())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the myvehicle module's AppTheme rather than the inflater passed in.
        val inflaterContext = ContextThemeWrapper(context, eu.normelio.module.myvehicle.R.style.AppTheme)
        binding = DataBindingUtil.inflate(LayoutInflater.from(inflaterContext), R.layout.dialog_hard_update, container, false, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            updateButton.setOnClickListener {
                handleUpdateClick()
            }
        }
    }
}
