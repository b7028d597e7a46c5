package eu.normelio.module.myvehicle

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import vehicle.LockStatus
import vehicle.VehicleStatus

class PakHandlerTest {

    // A central lock the car reports as unknown is neither locked nor unlocked.
    @Test
    fun anUnknownCentralLockIsNotReadAsLocked() {
        assertNull(VehicleStatus(centralLock = LockStatus.UNKNOWN).isUnlocked())
        assertEquals(false, VehicleStatus(centralLock = LockStatus.LOCK).isUnlocked())
        assertEquals(true, VehicleStatus(centralLock = LockStatus.UNLOCK).isUnlocked())
    }
}
