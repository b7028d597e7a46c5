/*
 * Builds the OkHttp client, feeding the network container to authentication and interception.
 */
package eu.normelio.module.core.network.di.modules

import app.network.BackendOverride
import eu.normelio.module.core.network.containers.NetworkContainer
import eu.normelio.module.core.network.interceptors.AuthInterceptor
import eu.normelio.module.core.network.interceptors.ForbiddenInterceptor
import eu.normelio.module.core.network.interceptors.TokenAuthenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object NetworkModule {

    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // Level NONE makes this interceptor pass requests through without logging anything.
        level = HttpLoggingInterceptor.Level.NONE
    }

    fun provideHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        networkContainer: NetworkContainer,
    ): OkHttpClient = OkHttpClient.Builder().apply {
        // OkHttp consults the authenticator on 401 responses to retry with new credentials.
        authenticator(TokenAuthenticator(networkContainer))
        // Application interceptors run in insertion order, with ForbiddenInterceptor first and
        // BackendOverride last before the network.
        addInterceptor(ForbiddenInterceptor(networkContainer))
        addInterceptor(AuthInterceptor(networkContainer))
        addInterceptor(httpLoggingInterceptor)
        addInterceptor(BackendOverride)
    }.build()
}
