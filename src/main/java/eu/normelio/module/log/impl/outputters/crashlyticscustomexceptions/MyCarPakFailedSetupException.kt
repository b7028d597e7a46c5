/*
 * Empty exception type; its private constructor leaves create() as the outside entry point.
 */
package eu.normelio.module.log.impl.outputters.crashlyticscustomexceptions

internal class MyCarPakFailedSetupException private constructor() : Exception() {

    companion object {

        fun create() = MyCarPakFailedSetupException()
    }
}
