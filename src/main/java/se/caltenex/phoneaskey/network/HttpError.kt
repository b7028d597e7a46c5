package se.caltenex.phoneaskey.network

/** A key server answer that was not successful or had no body. */
class HttpError(val errorCode: Int, val errorMessage: String?) : Exception("HTTP $errorCode: $errorMessage")
