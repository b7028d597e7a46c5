/*
 * Holds a base URL and OkHttp timeouts, which default to DefaultOkHttp.
 */
package eu.normelio.module.cevtconnectivity.model.retrofit

class RetrofitConfig(
	val baseUrl: String,
	val okHttp: OkHttpConfig = DefaultOkHttp,
)
