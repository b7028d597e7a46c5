package app.util

import error.SendbirdException

/** Answers an asynchronous request: its result, or the error that ended it. */
interface ResultCallback<in T> {
    fun onResult(result: T)

    fun onError(error: SendbirdException?)
}
