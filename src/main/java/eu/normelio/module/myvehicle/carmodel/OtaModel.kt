/*
 * Holds the data for the car software update screen: fixed sample values for version, times and
 * duration, the OTA warning status, and action and disable-reason entries. The status lives in
 * otaProperty. updateStatus starts from its current value. Once its listener setup is run with a
 * coroutine scope, updateStatus copies each new value and rebuilds the card texts through
 * resolveTitleInfo, which reads the other properties at call time.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.lynkcotheme.R as ThemeR
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.AppBarInfo
import eu.normelio.module.myvehicle.model.FragmentType
import eu.normelio.module.myvehicle.model.OtaStatus
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.ValueEvent
import eu.normelio.module.myvehicle.model.handlers.disableReason
import eu.normelio.module.myvehicle.model.property.EnumBuilder
import eu.normelio.module.myvehicle.model.property.EnumProperty
import eu.normelio.module.myvehicle.model.property.intProperty
import eu.normelio.module.myvehicle.model.property.stringProperty
import eu.normelio.module.myvehicle.model.property.timeProperty
import eu.normelio.module.myvehicle.model.property.warningProperty
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.CoroutineScope

class OtaModel(modelContext: ModelCarContext) : BaseCarModel(modelContext) {
    override val domain: String
        get() = "Ota"

    /**
     * This is computed on each access, so the title is translated again every time the app bar
     * info is read.
     */
    override val appBarInfo: AppBarInfo
        get() {
            return AppBarInfo(getTs(R.string.mycar_car_software))
        }

    override val fragmentType = FragmentType.CAR_SOFTWARE

    val softwareVersion = stringProperty {
        titleId = R.string.mycar_ota_software_version
    }

    val scheduledTime = timeProperty {
        titleId = R.string.mycar_ota_scheduled_time
    }

    val updateDuration = intProperty {
        titleId = R.string.mycar_ota_duration
    }

    val updatingStartedTime = timeProperty {
        titleId = R.string.mycar_ota_updated_started_time
    }

    val updatingEndedTime = timeProperty {
        titleId = R.string.mycar_ota_updated_ended_time
    }

    /**
     * This is the single source of the OTA status that both resolveTitleInfo and updateStatus
     * read.
     */
    val otaProperty = warningProperty(OtaStatus.ALL_GOOD, OtaStatus.UNKNOWN)
    val saveChange = stringProperty {
        titleId = R.string.mycar_ota_save_changes
        iconId = ThemeR.drawable.lynk_button_main_secondary
    }

    val cancelUpdate = stringProperty {
        titleId = R.string.mycar_ota_cancel_update
        iconId = ThemeR.drawable.lynk_button_main_secondary
    }

    val disabledOngoingSoftwareInstallation = disableReason {
        keyId = R.string.mycar_ota_ongoing_software_installation
    }

    /**
     * Seeds the sample values. Kotlin runs initialisers and init blocks in declaration order, so
     * this runs before updateStatus below is built.
     */
    init {
        softwareVersion.value = "1.0"

        scheduledTime.update()
        updatingStartedTime.update()
        updatingEndedTime.update()

        updateDuration.value = 13
    }

    /**
     * Copies the status's own PropertyInfo and overrides fields per branch, so any field a branch
     * leaves out keeps the copied value. The parameter shadows the softwareVersion field, so the
     * version shown is whatever the caller passes.
     */
    fun resolveTitleInfo(softwareVersion: String): PropertyInfo {
        val info = otaProperty.value.info
        return when (otaProperty.value) {
            OtaStatus.ALL_GOOD -> info.copy(
                title = getTs(R.string.mycar_ota_no_warnings),
                desc = getTs(R.string.mycar_ota_looking_good),
                iconId = ThemeR.drawable.thumb_up,
                // Changes the imageId color.
                iconColorId = ThemeR.color.white,
                // Changes the card background-color.
                backgroundColorId = ThemeR.color.white,
            )

            // For example, with version "1.0" and updateDuration 13, the title ends in " [1.0]".
            // The details are the approximate-time text, " 13 ", the minutes word, ". " and the
            // cannot-use-car sentence.
            OtaStatus.SCHEDULED -> info.copy(
                title = getTs(R.string.mycar_ota_car_software) + " [" + softwareVersion + "]",
                desc = getTs(R.string.mycar_ota_updated_schedule_for) + " " + scheduledTime.time + " ",
                details = getTs(R.string.mycar_ota_the_update_will_take_approximately) + " " + updateDuration.value + " " + getTs(R.string.mycar_ota_minutes) + ". " +
                        getTs(R.string.mycar_ota_unable_to_use_car_while_updating),
                links = getTs(R.string.mycar_ota_read_more_about_car_software),
                iconId = ThemeR.drawable.time,
                iconColorId = ThemeR.color.white,
                backgroundColorId = ThemeR.color.white,
            )

            // Only this branch puts the error colour on the card background. FAILED puts it on the
            // icon instead.
            OtaStatus.ONGOING -> info.copy(
                title = " " + getTs(R.string.mycar_ota_software_update_running),
                desc = getTs(R.string.mycar_ota_update_started) + " " + updatingStartedTime.time,
                details = getTs(R.string.mycar_ota_the_update_will_take_approximately) + " " + updateDuration.value + " " + getTs(R.string.mycar_ota_minutes) + ". " +
                        getTs(R.string.mycar_ota_unable_to_use_car_while_updating),
                iconId = ThemeR.drawable.reload,
                iconColorId = ThemeR.color.white,
                backgroundColorId = ThemeR.color.error,
            )

            OtaStatus.FINISHED -> info.copy(
                title = getTs(R.string.mycar_ota_all_up_to_date),
                desc = getTs(R.string.mycar_ota_updated) + " " + updatingEndedTime.time,
                details = getTs(R.string.mycar_ota_you_are_running_version) + " " + softwareVersion,
                links = getTs(R.string.mycar_ota_learn_about_this_updated),
                iconId = ThemeR.drawable.reload,
                iconColorId = ThemeR.color.white,
                backgroundColorId = ThemeR.color.white,
            )

            // Any status without its own branch, such as UNKNOWN, falls to the else branch, which
            // sets no details, links or background colour.
            OtaStatus.FAILED -> info.copy(
                title = getTs(R.string.mycar_ota_software_update_failed),
                desc = getTs(R.string.mycar_ota_could_not_complete_update),
                details = getTs(R.string.mycar_ota_update_you_have_to_reschedule),
                links = getTs(R.string.mycar_ota_read_more_about_car_software),
                iconId = ThemeR.drawable.reload,
                iconColorId = ThemeR.color.error,
                backgroundColorId = ThemeR.color.white,
            )

            else -> info.copy(
                title = getTs(R.string.mycar_ota_software_update),
                desc = getTs(R.string.mycar_ota_unknown),
                iconId = ThemeR.drawable.reload,
                iconColorId = ThemeR.color.light_grey,
            )
        }
    }

    /**
     * The initial value and info come straight from otaProperty without resolveTitleInfo, so the
     * translated card texts are first built on a ValueEvent. The as cast throws ClassCastException
     * if the warning value is not an OtaStatus.
     */
    val updateStatus: EnumProperty<OtaStatus> = EnumBuilder(this, OtaStatus.values()).apply {
        value = otaProperty.value as OtaStatus
        propertyInfo = otaProperty.value.info
        uiType = UiType.WARNING

        // Mirrors every new OTA warning value into this property and refreshes its texts.
        modelListenersSetup = { scope: CoroutineScope ->
            otaProperty.listen(scope) { event ->
                when (event) {
                    is ValueEvent -> {
                        // The value is stored before the info is rebuilt. resolveTitleInfo picks
                        // its branch from otaProperty, not from this value, and gets the version
                        // text current at event time.
                        this.value = event.value as OtaStatus
                        this.info = resolveTitleInfo(softwareVersion.value)
                    }
                    else -> {}
                }
            }
        }
    }.build()
}
