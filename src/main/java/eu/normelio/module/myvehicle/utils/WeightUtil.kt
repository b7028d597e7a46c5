/*
 * Looks up vehicle weights in a fixed table keyed by model code, drive type, weight kind and unit
 * setting, and formats a match with its unit. The table is built once when the object is
 * initialized. getWeight scans it for the first row matching all four keys and asks getUnit for
 * the suffix. Only metric rows exist, and non-metric settings have no suffix, so those settings
 * always give null.
 */
package eu.normelio.module.myvehicle.utils

import eu.normelio.module.myvehicle.carmodel.CarInfoModel
import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.carmodel.UnitSetting

internal object WeightUtil {

    /**
     * All six rows use model code "01" with metric units, so any other model name, including null,
     * finds no row.
     */
    private val weights: List<WeightCombinations>

    init {
        val weightCombinations1 =
            WeightCombinations(
                "01",
                CarType.PHEV,
                CarInfoModel.WeightType.TOTAL,
                UnitSetting.METRIC,
                2350
            )
        val weightCombinations2 =
            WeightCombinations(
                "01",
                CarType.PHEV,
                CarInfoModel.WeightType.TOWING_BRAKED_MAX,
                UnitSetting.METRIC,
                1800
            )
        val weightCombinations3 =
            WeightCombinations(
                "01",
                CarType.PHEV,
                CarInfoModel.WeightType.TOWING_UNBRAKED_MAX,
                UnitSetting.METRIC,
                750
            )
        val weightCombinations4 =
            WeightCombinations(
                "01",
                CarType.HEV,
                CarInfoModel.WeightType.TOTAL,
                UnitSetting.METRIC,
                2230
            )
        val weightCombinations5 =
            WeightCombinations(
                "01",
                CarType.HEV,
                CarInfoModel.WeightType.TOWING_BRAKED_MAX,
                UnitSetting.METRIC,
                1500
            )
        val weightCombinations6 =
            WeightCombinations(
                "01",
                CarType.HEV,
                CarInfoModel.WeightType.TOWING_UNBRAKED_MAX,
                UnitSetting.METRIC,
                750
            )
        this.weights =
            listOf(
                weightCombinations1,
                weightCombinations2,
                weightCombinations3,
                weightCombinations4,
                weightCombinations5,
                weightCombinations6
            )
    }

    /**
     * Imperial and US return null, which makes getWeight return null even if a row matched; no
     * unit conversion is done.
     */
    private fun getUnit(unit: UnitSetting): String? {
        return when (unit) {
            UnitSetting.METRIC -> "kg"
            UnitSetting.IMPERIAL -> null
            UnitSetting.US -> null
        }
    }

    fun getWeight(
        carModelName: String?,
        carType: CarType,
        weightType: CarInfoModel.WeightType,
        unitSetting: UnitSetting
    ): String? {
        val value =
            weights.firstOrNull {
                it.carModelName == carModelName &&
                    it.carType == carType &&
                    it.weightType == weightType &&
                    it.unit == unitSetting
            }
                ?.weight
        val unit = getUnit(unitSetting)
        // Example: "01", PHEV, TOTAL, METRIC matches 2350 and yields "2350 kg"; a missing row or a
        // missing unit gives null.
        return if (value != null && unit != null) "$value $unit" else null
    }

    /**
     * One table row; the lookup compares its fields one by one, not through data class equality.
     */
    data class WeightCombinations(
        val carModelName: String,
        val carType: CarType,
        val weightType: CarInfoModel.WeightType,
        val unit: UnitSetting,
        val weight: Int
    )
}
