/*
 * Wraps a result with its Status, optional data and message; only error sets a message, and no
 * factory here produces PENDING.
 */
package eu.normelio.module.map.utils

data class Resource<out T> (val status: Status, val data: T?, val message: String?) {

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
