/*
 * One class fills three roles: as a dialog action listener it dismisses the dialog, as a Firebase
 * component factory it wraps the container's ServiceType in a ServiceWrapper, and as a config
 * provider it returns an integer from FlagRegistry.
 */
package app.injection.base

import android.view.View
import app.clicks.DialogActionListener
import app.clicks.SimpleDialogFragment
import app.config.ConfigDefaults
import app.config.ConfigIntProvider
import app.core.ServiceType
import app.services.ServiceWrapper
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import flags.FlagRegistry

class DismissListener :
    DialogActionListener, ComponentFactory<Any>, ConfigIntProvider {

    companion object {

        val INSTANCE = DismissListener()
        val ALT_INSTANCE = DismissListener()

    }

    override fun create(container: ComponentContainer): Any {
        return ServiceWrapper(container.get(ServiceType::class.java))
    }

    override fun onAction(view: View, dialog: SimpleDialogFragment) {
        dialog.dismiss()
    }

    /**
     * The value comes only from the "I" entry of FlagRegistry.entries, and the cast throws if that
     * entry is missing or is not a Number.
     */
    override fun getConfigInt(): Int {
        return ConfigDefaults.all.let {
            (FlagRegistry.entries["I"] as Number).toInt()
        }
    }
}
