/*
 * Retrofit declarations for listing, streaming and deleting journey camera files.
 * JourneyCameraRetrofitCallsImpl forwards to them, and each call returns the raw Response, so the
 * caller checks the status itself.
 */
package eu.normelio.module.cevtconnectivity.journeycamera.api

import eu.normelio.model.connectivity.journeycamera.JourneyCameraFileInfoList
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * The journey camera's cloud storage: the files the car uploaded for this user.
 */
internal interface JourneyCameraApi {

    @GET("files")
    suspend fun getFileInfoList(
        @Header("Authorization") token: String,
    ): Response<JourneyCameraFileInfoList>

    @Streaming
    @GET("files/{fileName}")
    suspend fun download(
        @Header("Authorization") token: String,
        @Path("fileName") fileName: String,
    ): Response<ResponseBody>

    @DELETE("files/{fileName}")
    suspend fun deleteFile(
        @Header("Authorization") token: String,
        @Path("fileName") fileName: String,
    ): Response<Unit>
}
