/*
 * Renders one delegated driver as a RecyclerView row: the driver's name and role, a remove-driver
 * button, and a list of key rows built from DelegatedDriverInfo.keys. bind() wires each click
 * either to a confirmation dialog or to a DelegatedDriverModel call, and that model is obtained
 * through Koin injection in bind() and in each dialog's confirm action. When the row is the
 * viewer's own (info.self), each key row gets a switch that assigns or unassigns the key and shows
 * the outcome. Otherwise each key row gets a remove action that opens the remove-device dialog.
 * Local View extensions pair the enabled flag with a dimmed or full alpha.
 */
package eu.normelio.module.myvehicle.utils

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import eu.normelio.module.evreza.util.EvreZaCommonUtil
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverInfo
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverModel
import eu.normelio.module.myvehicle.carmodel.DelegatedDriverRemovalType
import eu.normelio.module.myvehicle.carmodel.DriverCallResult
import eu.normelio.module.myvehicle.carmodel.KeyInfo
import eu.normelio.module.myvehicle.carmodel.KeyState
import eu.normelio.module.myvehicle.carmodel.MasterKeyAction
import eu.normelio.module.myvehicle.carmodel.performMasterKeyAction
import eu.normelio.module.myvehicle.carmodel.removeDevice
import eu.normelio.module.myvehicle.carmodel.removeUser
import eu.normelio.module.myvehicle.utils.view.visible
import eu.normelio.module.myvehicle.utils.view.visibleOrGone
import eu.normelio.module.myvehicle.utils.view.visibleOrInvisible
import eu.normelio.module.translation.getTs
import eu.normelio.module.translation.ts

import eu.normelio.module.evreza.R as EvreZaR
import eu.normelio.module.lynkcotheme.R as ThemeR

/**
 * The lint warning is suppressed because bind() builds the driver name by joining first name and
 * surname with a space, not through a formatted resource.
 */
@SuppressLint("SetTextI18n")
class DelegatedDriverInfoHolder(
    private val view: View
) : RecyclerView.ViewHolder(view), KoinComponent {

    companion object {
        /** Another user's key row's remove action: asks before removing the key. */
        @JvmStatic
        fun onRemoveDeviceClicked(holder: DelegatedDriverInfoHolder, key: KeyInfo, view: View) =
            holder.dialogRemoveDevice(key.name, key.keyId)
    }

    /**
     * Fills every view of the row from info. Holders are recycled, so the key list is cleared and
     * rebuilt on each call, and visibility is set in both directions.
     */
    fun bind(info: DelegatedDriverInfo) {
        view.findViewById<TextView>(R.id.textDdName).text = "${info.firstName} ${info.surname}"
        view.findViewById<TextView>(R.id.textDdUserRole).text = getTs(info.role.stringId)
        view.findViewById<ImageView>(R.id.btnDdRemoveUser).visibleOrGone(info.removable)
        view.findViewById<ImageView>(R.id.btnDdRemoveUser).setOnClickListener {
            dialogRemoveDriver(info.userId, info.firstName)
        }

        // The model is resolved lazily through Koin, so it is looked up only when a switch action
        // first uses it.
        val model by inject<DelegatedDriverModel>()

        val keyListContainer = view.findViewById<LinearLayout>(R.id.linearDdKeyList)
        // Null and empty key lists are treated alike and both hide the container and the divider;
        // for example, keys = emptyList() gives false.
        val areKeysProvided = info.keys?.isNotEmpty() == true

        keyListContainer.visibleOrGone(areKeysProvided)
        view.findViewById<View>(R.id.dividerDdInfo).visibleOrGone(areKeysProvided)
        // Clears the key rows left from an earlier bind of this recycled holder; without this
        // step, rows would pile up across binds.
        keyListContainer?.removeAllViews()

        info.keys?.forEach { key ->
            val item = LayoutInflater.from(view.context)
                .inflate(R.layout.item_delegated_driver_key, keyListContainer, false)
            item?.apply {
                // Key types without a drawable keep whatever icon the layout already holds.
                key.type.drawableId?.let { drawableId ->
                    findViewById<ImageView>(R.id.delegatedDriverIcon).setImageResource(drawableId)
                }
                findViewById<TextView>(R.id.textDelegatedDriverItemPrimary)?.text = key.name
                findViewById<TextView>(R.id.textDelegatedDriverItemSecondary)?.text =
                    if (key.isCurrentPhone) {
                        getTs(EvreZaR.string.digital_key_this_phone)
                    } else {
                        getTs(EvreZaR.string.digital_key_phone)
                    }

                // Only the viewer's own keys get the assign/unassign switch; other drivers' keys
                // get a remove action instead.
                if (info.self) {
                    item.findViewById<SwitchCompat>(R.id.keySwitch).visible()
                    item.findViewById<SwitchCompat>(R.id.keySwitch)?.isChecked = key.state.checked
                    // The switch is locked while the key is in a transitional state, so no new
                    // action can start before the previous one settles.
                    item.findViewById<SwitchCompat>(R.id.keySwitch)?.enableOrDisable(!key.state.transitionalState)
                    item.findViewById<TextView>(R.id.keySwitchBottomText)?.apply {
                        // Maps the state to the hint under the switch. PENDING and PENDING_REMOVAL
                        // show blue text, UPDATE_ERROR shows error-coloured text, and every other
                        // state yields an empty string with no colour.
                        val (licenseText, color) = when (key.state) {
                            KeyState.PENDING -> getTs(EvreZaR.string.digital_key_key_pending) to ThemeR.color.blue
                            KeyState.PENDING_REMOVAL -> getTs(EvreZaR.string.digital_key_deactivating_key) to ThemeR.color.blue
                            KeyState.UPDATE_ERROR -> getTs(EvreZaR.string.digital_key_deactivate_key_error) to ThemeR.color.error
                            else -> "" to null
                        }
                        setTextAndColor(licenseText, color)
                        // A blank hint makes the text INVISIBLE rather than GONE, so the row
                        // height stays the same across states.
                        visibleOrInvisible(licenseText.isNotBlank())
                    }
                    item.findViewById<SwitchCompat>(R.id.keySwitch)?.setOnClickListener {
                        // Active keys get unassigned, inactive keys get assigned
                        when (key.state) {
                            // UPDATE_ERROR is handled like PROVISIONED, so an unassign that failed
                            // can be retried from the switch.
                            KeyState.PROVISIONED, KeyState.UPDATE_ERROR -> {
                                item.invokeifContextActive {
                                    inMainScope {
                                        // The switch is disabled before the call so that repeated
                                        // taps cannot start a second action.
                                        item.findViewById<SwitchCompat>(R.id.keySwitch)?.disable()

                                        val result = model.performMasterKeyAction(MasterKeyAction.UNASSIGN, key.keyId)
                                        // On SUCCESS the switch stays disabled and unchecked. On
                                        // any other result it is re-enabled and left checked,
                                        // since the key is still assigned.
                                        item.findViewById<SwitchCompat>(R.id.keySwitch)
                                            ?.enableOrDisable(result.result != DriverCallResult.SUCCESS)
                                        item.findViewById<SwitchCompat>(R.id.keySwitch)
                                            ?.isChecked = result.result != DriverCallResult.SUCCESS
                                        // The reminder to close the doors and lock the car is
                                        // shown only when the unassign result asks for it.
                                        if (result.shouldShowLockCarReminder) {
                                            EvreZaCommonUtil.showReminderCloseDoorsAndLockCar(view)
                                        }
                                    }
                                }
                            }

                            KeyState.INACTIVE -> {
                                item.invokeifContextActive {
                                    inMainScope {
                                        item.findViewById<SwitchCompat>(R.id.keySwitch)?.disable()

                                        val result = model.performMasterKeyAction(MasterKeyAction.ASSIGN, key.keyId)
                                        // Mirrors the unassign case: SUCCESS leaves the switch
                                        // disabled and checked, and any other result re-enables it
                                        // unchecked.
                                        item.findViewById<SwitchCompat>(R.id.keySwitch)
                                            ?.enableOrDisable(result.result != DriverCallResult.SUCCESS)
                                        item.findViewById<SwitchCompat>(R.id.keySwitch)
                                            ?.isChecked = result.result == DriverCallResult.SUCCESS
                                    }
                                }
                            }

                            else -> Unit
                        }
                    }
                } else {
                    // Other drivers' keys show a remove text action that goes through the
                    // confirmation dialog.
                    item.findViewById<TextView>(R.id.textActionDelegatedDriverKey)?.text = getTs(R.string.mycar_remove)
                    item.findViewById<TextView>(R.id.textActionDelegatedDriverKey)?.visible()
                    item.findViewById<TextView>(R.id.textActionDelegatedDriverKey)?.setOnClickListener {
                        dialogRemoveDevice(key.name, key.keyId)
                    }
                }
            }

            keyListContainer?.addView(item)
        }
    }

    /**
     * A null colour leaves the TextView's current colour unchanged, so a recycled hint can keep
     * the colour of an earlier state. The colour is a resource id resolved against the view's
     * context.
     */
    private fun TextView.setTextAndColor(text: String, color: Int?) {
        this.text = text
        color?.let { colorId ->
            this.setTextColor(ContextCompat.getColor(context, colorId))
        }
    }

    /**
     * Asks for confirmation before removing a key, and the title reuses the remove-user title
     * string filled with the key name. Cancel does nothing; only the main button removes the
     * device by keyId.
     */
    private fun dialogRemoveDevice(name: String, keyId: String) {
        LynkDialog(view.context)
            .title(R.string.mycar_delegated_driver_dialog_owner_remove_user_title.ts(name))
            .description(getTs(R.string.mycar_delegated_driver_dialog_remove_device_description))
            .addButton(
                DialogButton(view.context).type(DialogButtonType.SECONDARY)
                    .action(getTs(R.string.mycar_cancel)) { }
            )
            .addButton(
                DialogButton(view.context).type(DialogButtonType.MAIN)
                    .action(getTs(R.string.mycar_remove_key)) {
                        inMainScope {
                            val model by inject<DelegatedDriverModel>()
                            model.removeDevice(keyId)
                        }
                    }
            )
            .show()
    }

    /**
     * Asks the owner to confirm removing a driver. Confirming calls removeUser with BY_OWNER, and
     * cancelling does nothing.
     */
    internal fun dialogRemoveDriver(userId: String, firstname: String) {
        LynkDialog(view.context)
            .title(R.string.mycar_delegated_driver_dialog_owner_remove_user_title.ts(firstname))
            .description(getTs(R.string.mycar_delegated_driver_dialog_owner_remove_user_description))
            .addButton(
                DialogButton(view.context).type(DialogButtonType.SECONDARY)
                    .action(getTs(R.string.mycar_cancel)) { }
            )
            .addButton(
                DialogButton(view.context).type(DialogButtonType.MAIN)
                    .action(getTs(R.string.mycar_remove_driver)) {
                        inMainScope {
                            val model by inject<DelegatedDriverModel>()
                            model.removeUser(userId, DelegatedDriverRemovalType.BY_OWNER)
                        }
                    }
            )
            .show()
    }

    /**
     * Disabled views are also dimmed to half opacity, and enable() restores full opacity, so the
     * enabled state is visible to the user.
     */
    private fun View.disable() {
        isEnabled = false
        alpha = 0.5f
    }

    private fun View.enable() {
        isEnabled = true
        alpha = 1f
    }

    /**
     * Used with result checks such as result != SUCCESS so the switch's state and opacity are set
     * in one call.
     */
    private fun View.enableOrDisable(enable: Boolean) {
        if (enable) {
            enable()
        } else {
            disable()
        }
    }
}
