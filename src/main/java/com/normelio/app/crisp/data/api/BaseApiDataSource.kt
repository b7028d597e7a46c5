/*
 * Builds the Retrofit client every data source subclass uses, with Moshi JSON conversion and an
 * OkHttp stack wired to the app container. Each instance builds its own OkHttpClient.
 */
package com.normelio.app.crisp.data.api

import app.network.BackendOverride
import com.normelio.app.crisp.data.AppContainer

import com.squareup.moshi.Moshi

import eu.normelio.module.core.network.converters.NullOnEmptyConverterFactory
import eu.normelio.module.core.network.interceptors.AuthInterceptor
import eu.normelio.module.core.network.interceptors.ForbiddenInterceptor
import eu.normelio.module.core.network.interceptors.TokenAuthenticator

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

abstract class BaseApiDataSource(appContainer: AppContainer, baseUrl: String) {

    /**
     * Converter factories are tried in the order added, so NullOnEmptyConverterFactory sees each
     * body type before Moshi does.
     */
    internal val client: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .client(OkHttpClient.Builder().apply {
            authenticator(TokenAuthenticator(appContainer))
            // Interceptors run in the order added on requests and in reverse on responses; BASIC
            // logging, placed after AuthInterceptor, prints only request and response lines.
            addInterceptor(ForbiddenInterceptor(appContainer))
            addInterceptor(AuthInterceptor(appContainer))
            addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            addInterceptor(BackendOverride)
        }.build())
        .build()

}
