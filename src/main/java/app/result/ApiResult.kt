package app.result

/** The state of an API call as the screens show it (idle, loading, success, error); one type, app.network.ApiResult. */
typealias ApiResult<T> = app.network.ApiResult<T>
