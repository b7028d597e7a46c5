package norneno

import c1.x2_2

/**
 * Nothing waits here despite the name; only b() is called.
 */
suspend fun wizardDelay(stepper: x2_2) {
    stepper.b()
}
