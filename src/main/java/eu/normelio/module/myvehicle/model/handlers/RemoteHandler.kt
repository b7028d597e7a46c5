/*
 * Declares a single operation, setRemoteValue, which receives a value of type T.
 */
package eu.normelio.module.myvehicle.model.handlers

interface RemoteHandler<T> {
    fun setRemoteValue(value: T)
}
