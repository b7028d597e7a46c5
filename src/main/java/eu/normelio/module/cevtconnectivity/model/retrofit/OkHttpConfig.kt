package eu.normelio.module.cevtconnectivity.model.retrofit

/** Time outs of one backend's HTTP client, in seconds. */
class OkHttpConfig(
	val readTimeout: Long,
	val writeTimeout: Long,
	val connectTimeout: Long,
)

val DefaultOkHttp = OkHttpConfig(readTimeout = 30, writeTimeout = 30, connectTimeout = 30)

/** Car sharing searches and bookings may take longer to answer. */
val CarSharingOkHttp = OkHttpConfig(readTimeout = 60, writeTimeout = 60, connectTimeout = 30)
