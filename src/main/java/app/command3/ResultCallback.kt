/*
 * Single-method callback that receives an ApiResult for T.
 */
package app.command3

import util.executor.ApiResult

fun interface ResultCallback<in T> {
    fun onResult(result: ApiResult<T>)
}
