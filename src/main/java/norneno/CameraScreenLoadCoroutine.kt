package norneno

import c1.x2_2

/**
 * Loading only calls b() on the stepper and does nothing else.
 */
suspend fun cameraScreenLoad(stepper: x2_2) {
    stepper.b()
}
