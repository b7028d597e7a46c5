/*
 * Generic states for loaded data: loading, success with a value, error with message and code, or a
 * caught exception.
 */
package app.mypages.coroutines

sealed class DataState<out T> {
    object Loading : DataState<Nothing>()
    data class Success<T>(val data: T) : DataState<T>()
    /**
     * With no arguments, the message is empty and the code is -1.
     */
    data class Error(val errorMessage: String = "", val errorCode: Int = -1) : DataState<Nothing>()
    data class Failure(val throwable: Throwable): DataState<Nothing>(){
        override fun toString(): String {
            return "Exception(throwable=$throwable)"
        }
    }
}
