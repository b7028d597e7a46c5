package eu.normelio.module.shortcuts.fragments.items

import android.os.Parcel
import eu.normelio.module.myvehicle.ActiveVehiclesInfo
import eu.normelio.module.myvehicle.CarBodyColor
import eu.normelio.module.myvehicle.carmodel.CarType
import eu.normelio.module.myvehicle.model.UserRole
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShortcutsCarouselItemFragmentTest {

    // After a rotation the framework rebuilds the page with the no-argument constructor and the
    // saved arguments only; the page still shows its vehicle.
    @Test
    fun aPageRebuiltFromItsSavedArgumentsKeepsItsVehicle() {
        val info = ActiveVehiclesInfo("VIN1", "ABC123", CarType.PHEV, CarBodyColor.BLUE, UserRole.BORROWER)
        val parcel = Parcel.obtain()
        parcel.writeBundle(ShortcutsCarouselItemFragment.create(info).arguments)
        parcel.setDataPosition(0)
        val rebuilt = ShortcutsCarouselItemFragment().apply { arguments = parcel.readBundle(javaClass.classLoader) }
        parcel.recycle()

        assertEquals(info, rebuilt.info)
    }
}
