package network

/** A Retrofit response: the body of a successful call, else its code, message and error body. */
typealias ResultWrapper<T> = retrofit2.Response<T>
