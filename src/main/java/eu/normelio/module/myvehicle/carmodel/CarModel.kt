/*
 * Builds the model for one car and wires its sub-models together. CarModel holds the VIN, user
 * role and last-update time, and registers one sub-model per feature area through addModel.
 * carModelOf is the factory. It creates a shared ModelCarContext and constructs the model, which
 * writes itself into that context. It then calls lateInit, stores the VIN, seeds values from
 * ActiveVehiclesInfo and runs each returned model's rules with a callback that adds or removes
 * disable reasons. Extension helpers let every BaseCarModel reach the car type kept by the car
 * info sub-model through the context.
 */
package eu.normelio.module.myvehicle.carmodel

import android.content.Context
import app.core.AppBootstrap
import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.UserRole
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.EnumBuilder
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.property.stringProperty
import eu.normelio.module.myvehicle.model.property.timeProperty
import eu.normelio.module.shortcuts.model.ShortcutsModel
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking

class CarModel(modelContext: ModelCarContext) : BaseCarModel(modelContext) {
    /**
     * Pairs an action with the attic card UI type; actions() uses it for every entry except the
     * car-sharing card, whose type depends on the role.
     */
    private fun ActionProperty<*>.asAtticCard() = this to UiType.ATTIC_CARD

    override val fragmentType = null

    val vin = stringProperty {
        title = "VIN"
        // A null VIN in the context falls back to the literal "EMPTY"; the property is marked
        // persistent and carModelOf calls store() on it after lateInit.
        value = modelContext.vin ?: "EMPTY"
        persistent = true
    }

    /**
     * UNKNOWN is set as the builder's unknownValue; carModelOf overwrites the role when
     * ActiveVehiclesInfo is given.
     */
    val role: EnumProperty<UserRole> = EnumBuilder(this, UserRole.values()).apply {
        unknownValue = UserRole.UNKNOWN
        titleId = R.string.mycar_car_user_role
    }.build()

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this runs after vin and
     * role but before the sub-models below are created; getters such as carType and
     * CarSharingCarModel.role resolve the car model through this context field.
     */
    init {
        modelContext.carModel = this
    }

    override fun toString(): String {
        return "CarModel(vin=$vin)"
    }

    override val domain: String
        get() = "Car"

    override val appBarInfo: AppBarInfo
        get() = AppBarInfo(getTs(R.string.mycar_car_title))

    /**
     * Each sub-model shares the same context, so all of them see this CarModel through
     * modelContext.carModel.
     */
    val doorsAndWindowsModel = addModel(DoorsAndWindowsModel(modelContext))
    val fuelAndBatteryModel = addModel(FuelAndBatteryModel(modelContext))
    val climateModel = addModel(ClimateModel(modelContext))
    val otaModel = addModel(OtaModel(modelContext))
    val warningsModel = addModel(WarningsModel(modelContext))
    val carInfoModel = addModel(CarInfoModel(modelContext))
    val carSharingModel = addModel(CarSharingCarModel(modelContext))
    val shortcutsModel = addModel(ShortcutsModel(modelContext))
    val delegatedDriverModel = addModel(DelegatedDriverModel(modelContext))

    val lastUpdate = timeProperty(getTs(R.string.mycar_car_updated))

    /**
     * Builds a new list on each call, and myCarBookingCard creates a new action property each
     * time; delegated drivers get the delegated-driver card type, every other role the plain
     * car-sharing card, while carInfoModel contributes two entries.
     */
    fun actions(): List<Pair<ActionProperty<*>, UiType>> {
        return listOf(
            carSharingModel.myCarBookingCard() to carSharingModel.carsharingCardforRole(role.value),
            doorsAndWindowsModel.doorsAndWindowsAction().asAtticCard(),
            climateModel.climateAction().asAtticCard(),
            fuelAndBatteryModel.fuelAndBatteryAction().asAtticCard(),
            carInfoModel.navigateAction().asAtticCard(),
            delegatedDriverModel.delegatedDriverAction().asAtticCard(),
            warningsModel.warningsAction().asAtticCard(),
            carInfoModel.carInfoAction().asAtticCard()
        )
    }
}

/**
 * The file name combines the account id and the VIN, so one VIN under two accounts gets separate
 * files; account "a1" and VIN "X" give "a1_MYCAR_MODEL_X".
 */
fun androidPreferenceForCarModelOf(context: Context, vin: String) =
    context.getSharedPreferences("${AppBootstrap.UserProfileProxy.instance.accountId}_MYCAR_MODEL_$vin", Context.MODE_PRIVATE)

/**
 * The default scope is a new MainScope per call; it is stored in the context and handed to every
 * model's rules.
 */
fun carModelOf(
    vin: String?, rootModel: RootModel,
    activeVehiclesInfo: ActiveVehiclesInfo? = null,
    scope: CoroutineScope = MainScope()
): CarModel {
    val modelContext = ModelCarContext(scope, rootModel, vin)
    val model = CarModel(modelContext)
    // lateInit returns the models whose rules are run below; the VIN is stored only after it.
    val models = model.lateInit()
    model.vin.store()
    if (activeVehiclesInfo != null) {
        // A blank registration number is skipped, so the current number and car name stay as they
        // are.
        if (activeVehiclesInfo.registrationNumber.isNotBlank()) {
            model.carInfoModel.registrationNumber.value = activeVehiclesInfo.registrationNumber
            model.carInfoModel.updateCarName()
        }

        // carType resolves to carInfoModel.carType through the context set in CarModel's init.
        model.carType.value = activeVehiclesInfo.carType

        model.role.value = activeVehiclesInfo.role
        // The body colour is only written when the info carries one.
        activeVehiclesInfo.carBodyColor?.let { carBodyColor -> model.carInfoModel.carBodyColor.value = carBodyColor }
    }
    // runBlocking holds the calling thread until each model's rules call returns, one model after
    // another.
    models.forEach { baseModel ->
        runBlocking {
            // Adds or removes the disable reason depending on the rule's condition
            val mark: (ModelProperty<*>, DisableReason, Boolean) -> Unit = { property, disableReason, condition ->
                if (condition) property.addDisableReason(disableReason)
                else property.removeDisableReason(disableReason.key!!)
            }
            // mark adds the reason when the condition holds and otherwise removes it by its key,
            // which is unwrapped with !! and so must not be null.
            baseModel.rules(modelContext.scope, mark)
        }
    }
    return model
}

/**
 * Works only after CarModel's init has stored the car model in the shared context.
 */
val BaseCarModel.carType: EnumProperty<CarType>
    get() = modelContext.carModel.carInfoModel.carType

/**
 * A known car type runs block at once; for UNKNOWN, block is registered as a value-change listener
 * in scope and runs with each value that listener reports.
 */
inline fun BaseCarModel.invokeOnCarType(scope: CoroutineScope, crossinline block: (carType: CarType) -> Unit) {
    val currentCarType = carType.value
    if (currentCarType != CarType.UNKNOWN) block(currentCarType) else carType.listenOnValueChange(scope) {
        block(it)
    }
}

/** The car type of this car, as its car info tells it. */
fun CarModel.getCarType(): EnumProperty<CarType> = carInfoModel.carType
