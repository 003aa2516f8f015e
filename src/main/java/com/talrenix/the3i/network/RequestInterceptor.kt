/*
 * OkHttp interceptor that copies each request and adds identifying headers before passing it on.
 * The authorization header is added only when NetworkModule.provideAuthToken() is non-empty. The
 * device, platform and domain headers are always added.
 */
package com.talrenix.the3i.network

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.talrenix.the3i.R
import com.talrenix.the3i.di.NetworkModule
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor @Inject constructor(@ApplicationContext private val context: Context): Interceptor {
    @SuppressLint("HardwareIds")
    private var deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // A null or empty token leaves the request without an authorization header.
        if (!NetworkModule.provideAuthToken().isNullOrEmpty())
            builder.addHeader("authorization", NetworkModule.provideAuthToken())
        builder.addHeader("x-device-id", deviceId)
        builder.addHeader("x-platform", "ANDROID")
        // Resolved from resources on each request.
        builder.addHeader("x-domain", context.resources.getString(R.string.app_domain))

        // Requests are immutable, so the built copy is what gets sent.
        return chain.proceed(builder.build())
    }
}
