/*
 * Backs the shortcuts page with three properties. The PAK status text is recomputed from the
 * doors-and-windows model's PAK state and a dashboard permission. The honk and flash properties
 * each send a remote control command when set. sendHonkFlash reports every command as a started
 * update followed by exactly one success or failure update, with texts chosen by the Control
 * extension helpers.
 */
package eu.normelio.module.shortcuts.model

import vehicle.key.ConnectionState
import eu.normelio.module.cevtconnectivity.rvc.api.RemoteVehicleControlRetrofitCalls
import eu.normelio.module.cevtconnectivity.rvc.api.model.Control
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.carmodel.BaseCarModel
import eu.normelio.module.myvehicle.carmodel.ModelCarContext
import eu.normelio.module.myvehicle.carmodel.PakProvisionStatus
import eu.normelio.module.myvehicle.carmodel.resolveAckResponse
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.Info
import eu.normelio.module.myvehicle.model.OperationFailed
import eu.normelio.module.myvehicle.model.OperationStarted
import eu.normelio.module.myvehicle.model.OperationSuccess
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.model.property.StringProperty
import eu.normelio.module.myvehicle.model.property.booleanProperty
import eu.normelio.module.myvehicle.model.property.stringProperty
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.delay
import org.koin.core.component.inject

/**
 * The models of the shortcuts view.
 */
class ShortcutsModel(modelContext: ModelCarContext) : BaseCarModel(modelContext) {

    override val domain get() = "Shortcuts"

    override val fragmentType: FragmentType = FragmentType.SHORTCUTS

    override val fetchTypes: List<FetchType> = listOf(
        FetchType.SharedEnabled,
        FetchType.FetchVehicleShadowAll,
        FetchType.VehicleRecord,
        FetchType.ActiveVehicles,
        FetchType.BookingsForCar,
        FetchType.Bookings,
        FetchType.FetchEvreZaPending
    )

    /**
     * PAK status text for the shortcuts page. Re-resolved whenever the PAK activation, connection
     * state or provision status changes, and when the remote dashboard permission changes.
     */
    val pakInfoText: StringProperty = stringProperty {
        resolveFromValueChange {
            val pakState = modelContext.carModel.doorsAndWindowsModel
            // The value is always recomputed from the current state of all three inputs rather
            // than from the one that changed, so a change in any of them yields the same text as a
            // fresh read.
            valueResolvesFrom = { resolveShortcutsPakText() }
            dependsOnValueFrom(
                pakState.pakActivated,
                pakState.pakConnectionState,
                pakState.pakProvisionStatus
            )
        }
        addPermission {
            permission = Permissions.vehicleRemoteDashboardMobileAppRead
            // The permission action ignores its second argument and recomputes the text, because
            // the resolver checks this same permission first and returns an empty string when it
            // is missing.
            action = { property, _ -> property.value = resolveShortcutsPakText() }
        }
    }

    val honk: BooleanProperty = booleanProperty {
        // The requested boolean is ignored, so setting the property to true or to false both send
        // a HONK command.
        remoteSet = { _, emit -> sendHonkFlash(Control.HONK, emit) }
    }

    val flash: BooleanProperty = booleanProperty {
        remoteSet = { _, emit -> sendHonkFlash(Control.FLASH, emit) }
    }

    override val appBarInfo: AppBarInfo? = null

    /**
     * Emits OperationStarted before the network call and then one final update, so observers
     * always see a start and a result for each call.
     */
    suspend fun sendHonkFlash(control: Control, emit: (OperationUpdate) -> Unit) {
        emit(
            OperationStarted().apply {
                info = Info(
                    control.titleStart(), getTs(
                        R.string.mycar_snackbar_sending_to_car
                    )
                )
            }
        )
        // The delegate is created inside the function, so the call object is looked up through
        // Koin on each invocation.
        val remoteCalls: RemoteVehicleControlRetrofitCalls by inject()
        // Any exception from the call or from resolving the acknowledgement is turned into false,
        // which reports it as OperationFailed instead of propagating it.
        val success = try {
            remoteCalls.sendHonkFlashCommand(
                control = control
            ).resolveAckResponse().second
        } catch (e: Exception) {
            false
        }
        // This delay keeps the result update at least 100 ms behind the start update.
        delay(100)
        emit(
            if (success) {
                OperationSuccess().apply {
                    info = Info(control.titleSuccess())
                }
            } else {
                OperationFailed().apply {
                    info = Info(control.titleError())
                }
            }
        )
    }

    /**
     * Any control other than HONK or FLASH gets an empty string, so its Info carries no text. The
     * same holds for titleStart and titleSuccess.
     */
    fun Control.titleError(): String {
        return when (this) {
            Control.HONK -> getTs(R.string.shortcuts_commands_honk_error)
            Control.FLASH -> getTs(R.string.shortcuts_commands_flash_error)
            else -> ""
        }
    }

    fun Control.titleStart(): String {
        return when (this) {
            Control.HONK -> getTs(R.string.shortcuts_commands_honk_start)
            Control.FLASH -> getTs(R.string.shortcuts_commands_flash_start)
            else -> ""
        }
    }

    fun Control.titleSuccess(): String {
        return when (this) {
            Control.HONK -> getTs(R.string.shortcuts_commands_honk_success)
            Control.FLASH -> getTs(R.string.shortcuts_commands_flash_success)
            else -> ""
        }
    }

    /**
     * Resolves the PAK status text: setup pending, no Bluetooth connection or connecting.
     * Returns an empty string when the remote dashboard permission is missing, PAK is not
     * activated or none of these states applies.
     */
    private fun resolveShortcutsPakText(): String {
        val pakState = modelContext.carModel.doorsAndWindowsModel
        val pakActivated = pakState.pakActivated.value
        val bluetoothState = pakState.pakConnectionState.value
        val isPairing = pakState.pakProvisionStatus.value == PakProvisionStatus.PENDING
        val hasBluetoothPermission = Permissions.vehicleRemoteDashboardMobileAppRead.enabled

        // Branch order sets priority. A missing permission or an inactive PAK blanks the text
        // before any state is checked, and pairing wins over Bluetooth state. For example, PENDING
        // with DISCONNECTED shows the setting-up text, and a non-pending status with CONNECTED or
        // any other state returns an empty string.
        return when {
            !hasBluetoothPermission -> ""
            !pakActivated -> ""
            isPairing -> getTs(R.string.mycar_pak_setting_up)
            bluetoothState == ConnectionState.DISCONNECTED -> getTs(R.string.mycar_car_locking_no_bluetooth_connection)
            bluetoothState == ConnectionState.CONNECTING -> getTs(R.string.mycar_car_locking_connecting_to_bluetooth)
            else -> ""
        }
    }
}
