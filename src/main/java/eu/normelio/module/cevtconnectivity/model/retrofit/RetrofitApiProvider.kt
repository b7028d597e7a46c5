package eu.normelio.module.cevtconnectivity.model.retrofit

import eu.normelio.module.cevtconnectivity.CCCEnvironment
import eu.normelio.module.cevtconnectivity.ccDependencies
import eu.normelio.module.cevtconnectivity.model.retrofit.interceptor.IdTokenInterceptor
import eu.normelio.module.cevtconnectivity.model.retrofit.interceptor.UserAgentInterceptor
import eu.normelio.module.cevtconnectivity.util.HttpLogger
import eu.normelio.module.cevtconnectivity.util.MoshiProvider
import eu.normelio.module.cevtconnectivity.util.cevtDebugLoggingAllowed

import com.squareup.moshi.Moshi

import java.io.IOException
import java.io.StringReader
import java.security.KeyPair
import java.security.SecureRandom
import java.security.Security
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier
import org.spongycastle.cert.X509CertificateHolder
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.openssl.PEMKeyPair
import org.spongycastle.openssl.PEMParser
import org.spongycastle.openssl.jcajce.JcaPEMKeyConverter

import retrofit2.Retrofit
import se.caltenex.phoneaskey.network.CCCKeyManager
import se.caltenex.phoneaskey.network.CCCTrustManager
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class RetrofitApiProvider<T> {

	private val apiHolder = HashMap<String, T>()

	abstract fun createApi(): T

	abstract val config: RetrofitConfig

	open fun provideMoshi(): Moshi =
		MoshiProvider.defaultMoshi

	// One API instance per endpoint environment
	val api: T
		get() = apiHolder.computeIfAbsent(ccDependencies.endpointEnvironment.toString()) { createApi() }

	val baseUrl: HttpUrl
		get() = buildRetrofit().baseUrl()

	fun buildRetrofit(): Retrofit = provideRetrofit().build()

	open fun provideOkHttpClient(): OkHttpClient.Builder {
		val tm: X509TrustManager = CCCTrustManager()

		val sslContext = clientCertificate?.let { clientCertificate ->
			clientCertificateKeys?.let { clientCertificateKeys ->
				CCCKeyManager(clientCertificate, clientCertificateKeys)
			}
		}.let {
			Platform.get().newSSLContext().also {
					sslContext -> sslContext.init(
				it?.let { arrayOf<X509KeyManager>(it) },
				arrayOf(tm),
				SecureRandom(),
			)
			}
		}

		return OkHttpClient().newBuilder().apply {
			// Set time outs
			readTimeout(config.okHttp.readTimeout, TimeUnit.SECONDS)
			writeTimeout(config.okHttp.writeTimeout, TimeUnit.SECONDS)
			connectTimeout(config.okHttp.connectTimeout, TimeUnit.SECONDS)

			// Set interceptors
			addInterceptor(IdTokenInterceptor())
			addInterceptor(UserAgentInterceptor())

			// Set certificate
			sslSocketFactory(sslContext.socketFactory, tm)

			// Set domain name verification mode
			hostnameVerifier(BrowserCompatHostnameVerifier())
			retryOnConnectionFailure(false)

			if (cevtDebugLoggingAllowed)
				addInterceptor(HttpLoggingInterceptor(HttpLogger).apply { level = HttpLoggingInterceptor.Level.BODY })
		}
	}

	open fun provideRetrofit(): Retrofit.Builder = Retrofit.Builder().apply {
		baseUrl(backendUrl(CCCEnvironment.resolve(config.baseUrl)))
		client(provideOkHttpClient().build())
		addConverterFactory(MoshiConverterFactory.create(provideMoshi()))
	}

	/**
	 * The setting normelio.backend (a base URL) points every vehicle cloud host at one server; the
	 * path of [url] stays.
	 */
	protected fun backendUrl(url: String): String {
		val backend = System.getProperty("normelio.backend")?.toHttpUrl() ?: return url
		return url.toHttpUrl().newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build().toString()
	}

	companion object {
		init {
			// Registers the provider referenced as "SC" by the PEM converters below
			Security.addProvider(BouncyCastleProvider())
		}

		const val caCertificatePem =
			"""-----BEGIN CERTIFICATE-----
MIICqzCCAlGgAwIBAgINALFNQZZRtG0Ntu2jXzAKBggqhkjOPQQDAjCBqzELMAkG
A1UEBhMCQ04xETAPBgNVBAgTCFpoZWppYW5nMREwDwYDVQQHEwhIYW5nemhvdTEm
MCQGA1UEChMdR2VlbHkgQXV0b21vYmlsZSBIb2xkaW5ncyBMdGQxGzAZBgNVBAsT
EkdlZWx5IFRydXN0IENlbnRlcjExMC8GA1UEAxMoR2VlbHkgVHJ1c3QgQ2VudGVy
IEdsb2JhbCBwb2xpY3kgUHJvZCBDQTAiGA8yMDIwMDQwMTE2MDAwMFoYDzIwNTEw
NDAxMTYwMDAwWjCBojELMAkGA1UEBhMCQ04xETAPBgNVBAgTCFpoZWppYW5nMREw
DwYDVQQHEwhIYW5nemhvdTEmMCQGA1UEChMdR2VlbHkgQXV0b21vYmlsZSBIb2xk
aW5ncyBMdGQxGzAZBgNVBAsTEkdlZWx5IFRydXN0IENlbnRlcjEoMCYGA1UEAxMf
RXh0ZXJuYWwgU2VydmljZXMgSXNzdWluZyBFVS1DQTBZMBMGByqGSM49AgEGCCqG
SM49AwEHA0IABCTVzsG6iLpfvZVYblcMIUb6irv0NhTiUWl2sw2e2a5W+5dCe8hW
wH4hiQahgTiSjsPo5YhbIpAtblpl0x94k2OjXTBbMAwGA1UdEwQFMAMBAf8wHQYD
VR0OBBYEFEtG5PwoRA+p7/qJ2jcFpAQk7OEyMB8GA1UdIwQYMBaAFAxSeIjiKhXw
L9OFYG3zYzhF/3XWMAsGA1UdDwQEAwIBhjAKBggqhkjOPQQDAgNIADBFAiEAh/i4
3d392w075ThR2fVG+hx/W4XDIfxQjASVNwScvu4CIBxHsmNfwdaRX60h55YMeYjS
PJI7hfusY3qNI6IgJrut
-----END CERTIFICATE-----"""

		val caCertificate: X509Certificate =
			decodeCertificatePem(caCertificatePem)

		val clientCertificate: X509Certificate? = null

		val clientCertificateKeys: KeyPair? = null

		private fun decodeCertificatePem(certPem: String): X509Certificate =
			PEMParser(StringReader(certPem)).readObject().let {
				JcaX509CertificateConverter()
					.setProvider("SC")
					.getCertificate(it as X509CertificateHolder)
			}

		@Suppress("unused")
		@Throws(IOException::class)
		private fun decodeKeysPem(privateKeyPem: String): KeyPair =
			PEMParser(StringReader(privateKeyPem)).readObject().let {
				JcaPEMKeyConverter()
					.setProvider("SC")
					.getKeyPair(it as PEMKeyPair)
			}
	}
}
