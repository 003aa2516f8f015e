/*
 * Declares the app's Retrofit HTTP endpoints as suspend functions. Each relative path resolves
 * against the Retrofit base URL. Every call returns a Retrofit Response that wraps an ApiResponse
 * envelope typed to its payload, so HTTP failures come back as values rather than exceptions. On a
 * non-2xx reply, isSuccessful is false and body() is null, so callers must check both before
 * reading data. Headers such as authorization are not declared here and come from the OkHttp
 * client's interceptors.
 */
package com.talrenix.the3i.network

import com.talrenix.the3i.network.models.ApiResponse
import com.talrenix.the3i.network.models.ApkStatusReqDto
import com.talrenix.the3i.network.models.ApkStatusResDto
import com.talrenix.the3i.network.models.LoginReqDto
import com.talrenix.the3i.network.models.LoginResDto
import com.talrenix.the3i.network.models.MatchScheduleDto
import com.talrenix.the3i.network.models.MyCoinInfoDto
import com.talrenix.the3i.network.models.MyProfileInfoDto
import com.talrenix.the3i.network.models.NotificationDto
import com.talrenix.the3i.network.models.PaginationModel
import com.talrenix.the3i.network.models.TokenResDto
import com.talrenix.the3i.network.models.UpdatePasswordReqDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    @POST("auth/login")
    suspend fun doLogin(@Body payload: LoginReqDto): Response<ApiResponse<LoginResDto>>

    @POST("mobile-apps/apk-status")
    suspend fun checkApkStatus(@Body payload: ApkStatusReqDto): Response<ApiResponse<ApkStatusResDto>>

    /**
     * Calling getSchedules() with no arguments sends page=0&limit=100.
     */
    @GET("schedules")
    suspend fun getSchedules(@Query("page") page: Int = 0, @Query("limit") limit: Int = 100): Response<ApiResponse<PaginationModel<MatchScheduleDto>>>

    @GET("users/myprofile")
    suspend fun getMyProfileInfo(): Response<ApiResponse<MyProfileInfoDto>>

    @GET("coins/my-coin-info")
    suspend fun getMyCoinInfo(): Response<ApiResponse<MyCoinInfoDto>>

    /**
     * Uses Any because the server's data payload for this call is not mapped to a type.
     */
    @PATCH("users/password")
    suspend fun updatePassword(@Body payload: UpdatePasswordReqDto): Response<ApiResponse<Any>>

    /**
     * Each map entry becomes a query parameter, URL-encoded by Retrofit because encoded is false,
     * so mapOf("page" to "1") yields ?page=1.
     */
    @GET("notifications")
    suspend fun getNotifications(@QueryMap(encoded = false) filters: Map<String, String>): Response<ApiResponse<PaginationModel<NotificationDto>>>

    @GET("auth/zoom/sdk")
    suspend fun getZoomSDKToken(): Response<ApiResponse<TokenResDto>>

    /**
     * The validity answer is in the envelope's data field, not in the HTTP status.
     */
    @GET("auth/token/valid")
    suspend fun isTokenValid(): Response<ApiResponse<Boolean>>
}
