/*
 * Picks a drawable resource id for a car image from the body color, the car type and the current
 * local hour. provide first chooses the day or night set through isDaytime, then branches on color
 * and then on car type. Colors other than BLACK and BLUE fall back to the black PHEV image, and
 * types other than HEV and PHEV fall back to the PHEV image of the chosen color.
 */
package eu.normelio.module.shortcuts.ui

import androidx.annotation.DrawableRes
import eu.normelio.module.myvehicle.CarBodyColor
import eu.normelio.module.myvehicle.R
import eu.normelio.module.myvehicle.carmodel.CarType
import java.time.LocalTime

internal object CarImageProvider {

    //todo add more car models when the assets are added
    @DrawableRes
    fun provide(color: CarBodyColor, carType: CarType): Int = if (isDaytime) {
        // isDaytime reads the clock on each call, so two calls around 7:00 or 21:00 can return
        // images from different sets.
        provideDay(color, carType)
    } else {
        provideNight(color, carType)
    }

    @DrawableRes
    private fun provideDay(color: CarBodyColor, carType: CarType): Int = when (color) {
        CarBodyColor.BLACK -> provideDayBlack(carType)
        CarBodyColor.BLUE -> provideDayBlue(carType)
        else -> R.drawable.day_black_phev_1125
    }

    @DrawableRes
    private fun provideDayBlack(carType: CarType): Int = when (carType) {
        CarType.HEV -> R.drawable.day_black_hev_1125
        CarType.PHEV -> R.drawable.day_black_phev_1125
        else -> R.drawable.day_black_phev_1125
    }

    @DrawableRes
    private fun provideDayBlue(carType: CarType): Int = when (carType) {
        CarType.HEV -> R.drawable.day_blue_hev_1125
        CarType.PHEV -> R.drawable.day_blue_phev_1125
        else -> R.drawable.day_blue_phev_1125
    }

    @DrawableRes
    private fun provideNight(color: CarBodyColor, carType: CarType): Int = when (color) {
        CarBodyColor.BLACK -> provideNightBlack(carType)
        CarBodyColor.BLUE -> provideNightBlue(carType)
        else -> R.drawable.night_black_phev_1125
    }

    @DrawableRes
    private fun provideNightBlack(carType: CarType): Int = when (carType) {
        CarType.HEV -> R.drawable.night_black_hev_1125
        CarType.PHEV -> R.drawable.night_black_phev_1125
        else -> R.drawable.night_black_phev_1125
    }

    @DrawableRes
    private fun provideNightBlue(carType: CarType): Int = when (carType) {
        CarType.HEV -> R.drawable.night_blue_hev_1125
        CarType.PHEV -> R.drawable.night_blue_phev_1125
        else -> R.drawable.night_blue_phev_1125
    }

    /**
     * Computed on every read and never cached, so the image chosen by provide depends on the
     * moment it is called.
     */
    val isDaytime: Boolean
        get() {
            // The hour is 0 to 23 in the system default time zone; for example 20:45 gives 20,
            // which is inside 7..20, while 21:10 gives 21 and selects the night images.
            val hour = LocalTime.now().hour
            // Consider that hour between 7:00 and 20:59 as 'daytime'
            return hour in 7..20
        }
}
