package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import stubbackend.B2CDirectory
import stubbackend.CarRoutes
import stubbackend.KeyRoutes
import stubbackend.StubBackend
import stubs.bluetoothcar.PhoneBluetooth

/** KEY's jobs from the app's start: My Pages, digital keys (steps/key/). */
class KeyJobsTest : JobTest() {

    /** K1: activating the phone as a key gets a certificate from the key server; the list shows this phone. */
    @Test
    fun activatePhoneAsKey() {
        start("steps/key/k1.txt").assertShown(
            "My pages digital keys",
            "Digital key activate pak",
            "Digital key pak with caution",
            "Digital key this phone",
        )
        val server = StubBackend.part(KeyRoutes::class.java).server
        val issued = server.issued().last()
        assertEquals("Digital key phone", issued.keyName)
        assertEquals(listOf(issued.id), server.keys(issued.gid).map { it.keyId })
    }

    /** K1 refused: an account with five keys already gets no certificate, and the app says the key limit is reached. */
    @Test
    fun activationRefusedAtTheKeyLimit() {
        start("steps/key/k1-max-keys.txt").assertShown("Digital key activate pak", "Digital key to many keys error title")
        assertEquals(emptyList<Any>(), StubBackend.part(KeyRoutes::class.java).server.issued())
    }

    /**
     * K2: the phone a key connected to the car (K5), the doors slider unlocks the car over Bluetooth,
     * then locks it; home shows each state, and the vehicle cloud got no command.
     */
    @Test
    fun lockAndUnlockOverBluetooth() {
        val car = StubBackend.part(KeyRoutes::class.java).bluetoothCar(CarRoutes.OWNER_VIN)
        PhoneBluetooth.carNearby(RuntimeEnvironment.getApplication(), car)
        start("steps/key/k2.txt", user = B2CDirectory.OWNER_USER).assertShown("Home doors locked", "Home doors unlocked", "Home doors locked")
        assertEquals(listOf("UNLOCK", "LOCK"), car.done.filter { it == "UNLOCK" || it == "LOCK" })
        assertTrue(car.locked)
        assertTrue(StubBackend.requests().none { "/remotecontrol/" in it.path })
    }

    /** K2 with Bluetooth switched off: home shows it, and the doors slider unlocks the car through the vehicle cloud. */
    @Test
    fun bluetoothOffUnlocksOverTheCloud() {
        val car = StubBackend.part(KeyRoutes::class.java).bluetoothCar(CarRoutes.OWNER_VIN)
        PhoneBluetooth.carNearby(RuntimeEnvironment.getApplication(), car)
        start("steps/key/k2-bluetooth-off.txt", user = B2CDirectory.OWNER_USER).assertShown("Home doors locked", "Home bluetooth off")
        assertEquals(listOf("doorunlock"), StubBackend.requests().filter { "/remotecontrol/" in it.path }.map { it.path.substringAfterLast('/') })
        assertTrue(car.locked)
    }

    /** K3: the phone's key in the list, its details, deactivated on the key server; the list is empty again. */
    @Test
    fun keyDetailsAndDeactivate() {
        val run = start("steps/key/k3.txt")
        run.assertShown(
            "Digital key this phone",
            "Digital key date activated",
            "Digital key yes remove",
        )
        assertTrue(run.screens.last().any { "Digital key unlock car" in it })
        val server = StubBackend.part(KeyRoutes::class.java).server
        assertEquals(emptyList<Any>(), server.keys(server.issued().last().gid))
    }

    /**
     * K3 master key and K5: the owner's phone key made the car's master key (the car's row named by
     * its registration number, 001) brings the car's digital key; home finds the car's key module
     * over Bluetooth, connects and shows its doors' state.
     */
    @Test
    fun homeConnectsToTheCarOverBluetooth() {
        val keys = StubBackend.part(KeyRoutes::class.java)
        val car = keys.bluetoothCar(CarRoutes.OWNER_VIN)
        PhoneBluetooth.carNearby(RuntimeEnvironment.getApplication(), car)
        start("steps/key/k5.txt", user = B2CDirectory.OWNER_USER).assertShown("Digital key this phone", "001", "Digital key key pending", "Home doors locked")
        assertEquals(listOf(CarRoutes.OWNER_VIN), keys.server.keys(B2CDirectory.OWNER_CUSTOMER_ID).single().masterVins)
        assertEquals(listOf("confirm", "key learned", "connected"), car.done)
    }
}
