package norneno

import c1.x2_2

/**
 * Nothing waits here; only b() is called, the same as in cameraScreenLoad.
 */
suspend fun cameraScreenDelay(stepper: x2_2) {
    stepper.b()
}
