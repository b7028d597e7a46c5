package yy

/** A Retrofit response, under the name the callers of this package use. */
typealias Response<T> = retrofit2.Response<T>
