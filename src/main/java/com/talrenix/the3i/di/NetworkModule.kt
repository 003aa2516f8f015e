/*
 * Builds the Retrofit ApiService and holds a single auth token for the process. provideApiService
 * puts a RequestInterceptor on a new OkHttp client and uses Gson for bodies, building a fresh
 * client and Retrofit instance on every call. provideAuthToken returns whatever setAuthToken last
 * stored, so injecting it before that call yields the initial value. getErrorBody parses an error
 * body into an ApiResponse.
 */
package com.talrenix.the3i.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.talrenix.the3i.R
import com.talrenix.the3i.network.ApiService
import com.talrenix.the3i.network.RequestInterceptor
import com.talrenix.the3i.network.models.ApiResponse
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val AUTH_TOKEN = "auth_token"

@Module
object NetworkModule {

    /**
     * Written only by setAuthToken and read only by provideAuthToken.
     */
    private var authToken: String = ""

    @Provides
    fun provideApiService(
        @ApplicationContext context: Context
    ): ApiService {

        val baseUrl = context.resources.getString(R.string.api_end_point)

        val interceptor = RequestInterceptor(context)
        val builder: OkHttpClient.Builder = OkHttpClient().newBuilder().addInterceptor(interceptor)
        val client = builder.build()

        val retrofit =
            Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build()

        return retrofit.create(ApiService::class.java)
    }

    @Provides
    @Named(AUTH_TOKEN)
    fun provideAuthToken(): String {
        return authToken
    }


    fun setAuthToken(authToken: String) {
        this.authToken = authToken
    }

    /**
     * Get API error from response body
     *
     * @return error response
     */
    fun <T> getErrorBody(body: ResponseBody?): ApiResponse<T> {
        val gson = Gson()
        // The body must be non-null. Gson fills a raw ApiResponse, and the cast to ApiResponse<T>
        // is unchecked, so T is not verified here.
        return gson.fromJson(body!!.string(), ApiResponse::class.java) as ApiResponse<T>
    }
}
