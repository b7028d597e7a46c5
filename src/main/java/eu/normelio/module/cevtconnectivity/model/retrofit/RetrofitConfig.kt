package eu.normelio.module.cevtconnectivity.model.retrofit

class RetrofitConfig(
	val endpointUrl: String,
	val okHttp: OkHttpConfig = DefaultOkHttp,
)
