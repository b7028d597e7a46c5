package eu.normelio.module.cevtconnectivity.model.retrofit

import app.network.BackendOverride
import eu.normelio.module.cevtconnectivity.SitecoreEnvironment
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A provider for the CMS (Sitecore): its base URL takes the Sitecore environment in place of
 * %SC_ENVIRONMENT%, and the CMS is reached with a plain client, without the car cloud's
 * certificates.
 */
abstract class BaseSitecoreApiProvider<T> : RetrofitApiProvider<T>() {

	override fun provideRetrofit(): Retrofit.Builder = Retrofit.Builder().apply {
		baseUrl(SitecoreEnvironment.resolve(config.baseUrl))
		client(
			OkHttpClient.Builder()
				.readTimeout(config.okHttp.readTimeout, TimeUnit.SECONDS)
				.writeTimeout(config.okHttp.writeTimeout, TimeUnit.SECONDS)
				.connectTimeout(config.okHttp.connectTimeout, TimeUnit.SECONDS)
				.addInterceptor(BackendOverride)
				.build()
		)
		addConverterFactory(MoshiConverterFactory.create(provideMoshi()))
	}
}
