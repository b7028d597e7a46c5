/*
 * Exposes a car's delegated-driver list as an observable property and builds the dashboard action
 * tile that opens the delegated-drivers view. The model asks for two fetch types, and the fetched
 * list goes into delegatedDrivers. The action's setup wires listeners to that list, to the car's
 * role and to two permission flows. From these it keeps the tile's title and text
 * (resolveAtticInfo) and its hidden flag (resolveHide) up to date.
 */
package eu.normelio.module.myvehicle.carmodel

import app.core.ConfigValue
import eu.normelio.module.myvehicle.MyCarFeatures
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.backend.FetchType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.BooleanProperty
import eu.normelio.module.myvehicle.model.property.ObjectProperty
import eu.normelio.module.myvehicle.model.property.actionProperty
import eu.normelio.module.myvehicle.model.property.booleanProperty
import eu.normelio.module.permissions.api.Permissions
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class DelegatedDriverModel(modelContext: ModelCarContext) : BaseCarModel(modelContext) {

    val features: MyCarFeatures by inject()
    /**
     * Both fetches are requested for this model, the driver list and the pending one.
     */
    override val fetchTypes: Collection<FetchType> = listOf(FetchType.DelegatedDrivers, FetchType.FetchEvreZaPending)
    override val fragmentType: FragmentType? = FragmentType.DELEGATED_DRIVERS
    val delegatedDrivers = ObjectProperty("delegatedDrivers", emptyList<DelegatedDriverInfo>(), PropertyInfo())

    val carFullyClosedAndLockedAndParked: BooleanProperty = booleanProperty {
        key = "CAR_FULLY_CLOSED_AND_LOCKED"
    }

    var driverResponseCache: List<DelegatedDriverInfo>? = null
    var keyResponseCache: List<KeyInfo>? = null

    fun delegatedDriverAction(): ActionProperty<Boolean> = actionProperty {
        // Prefixing the VIN keeps the action key distinct for each car.
        key = modelContext.vin + "_ACTION_DELEGATED_DRIVER"
        value = false
        propertyInfo = resolveAtticInfo()

        action = {
            it?.gotoDelegatedDriversView()
        }
        // resolveHide runs only from these listeners, so the tile's hidden flag changes only after
        // the role or a permission state emits.
        uiListenersSetup = { scope ->
            val prop = this
            delegatedDrivers.listenOnValueChange(scope) {
                // Recomputes the tile text each time the driver list changes, so the count stays
                // current.
                prop.info = resolveAtticInfo()
            }
            modelContext.carModel.role.listenOnValueChange(scope) {
                resolveHide(prop)
            }
            scope.launch {
                Permissions.vehicleRemoteDashboardMobileAppRead.state.collect {
                    resolveHide(prop)
                }
            }
            scope.launch {
                Permissions.vehicleDelegateddriverListDriversRead.state.collect {
                    resolveHide(prop)
                }
            }
        }
    }

    /**
     * The getter builds a new AppBarInfo on each read, so the description follows the current car
     * name.
     */
    override val appBarInfo: AppBarInfo get() {
        return AppBarInfo(
            title = getTs(R.string.mycar_delegated_driver_title),
            description = modelContext.carModel.carInfoModel.name.toString()
        )
    }

    // Hidden when the feature is switched off or either required permission is missing.
    private fun resolveHide(property: ModelProperty<Boolean>) = with(Permissions) {
        val enabled = vehicleRemoteDashboardMobileAppRead.enabled
        // The feature check matches only an exact BooleanValue(false), so any other config value
        // leaves the tile visible.
        property.hide = features.delegatedDriver.value == ConfigValue.BooleanValue(false) || !enabled ||
            !vehicleDelegateddriverListDriversRead.enabled
    }

    override val domain: String get() {
        return "DelegatedDrivers"
    }

    fun resolveAtticInfo(): PropertyInfo {
        val count = delegatedDrivers.value.size
        val isPlaceholder = count == 0
        // Worked cases: 0 drivers gives the plural string with no count, the not-available text
        // and missingCriticalInfo true; 1 gives "1 " plus the singular; 3 gives "3 " plus the
        // plural, with no status text.
        val countString = if (count > 0) "$count " else ""
        val title = countString + getTs(if (count == 1) R.string.mycar_delegated_driver_driver else R.string.mycar_delegated_driver_drivers)
        val status = if (isPlaceholder) getTs(R.string.mycar_not_available) else null
        return PropertyInfo(
            title = title,
            desc = status,
            iconId = eu.normelio.module.lynkcotheme.R.drawable.person,
            iconColorId = R.color.mediumGrey,
            missingCriticalInfo = isPlaceholder
        )
    }
}
