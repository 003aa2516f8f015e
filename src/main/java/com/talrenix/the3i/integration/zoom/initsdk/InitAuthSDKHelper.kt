/*
 * Starts the Zoom SDK through a process-wide singleton, fetching a JWT from the app's API before
 * calling initialize. initSDK stores the caller's callback, builds the init parameters, launches
 * the token request on the main dispatcher and returns the SDK object at once. The SDK reports
 * back through onZoomSDKInitializeResult, which forwards to the stored callback. A failed fetch is
 * reported through the same path. reset drops the callback, so later results go nowhere.
 */
package com.talrenix.the3i.integration.zoom.initsdk

import android.content.Context
import android.util.Log
import com.talrenix.the3i.di.NetworkModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener
import us.zoom.sdk.ZoomSDKRawDataMemoryMode

class InitAuthSDKHelper private constructor() : AuthConstants, ZoomSDKInitializeListener {

    companion object {
        const val TAG = "InitAuthSDKHelper"

        private var mInitAuthSDKHelper: InitAuthSDKHelper? = null

        /**
         * Synchronized so that concurrent first calls create only one helper.
         */
        @Synchronized
        fun getInstance(): InitAuthSDKHelper {
            if (mInitAuthSDKHelper == null) {
                mInitAuthSDKHelper = InitAuthSDKHelper()
            }
            return mInitAuthSDKHelper!!
        }
    }

    private var mInitAuthSDKCallback: InitAuthSDKCallback? = null
    internal val mZoomSDK: ZoomSDK = ZoomSDK.getInstance()

    fun initSDK(context: Context?, callback: InitAuthSDKCallback?): ZoomSDK {
        // When the SDK is already initialized, this callback is neither stored nor called, so the
        // caller gets no result event for this call.
        if (!mZoomSDK.isInitialized) {
            mInitAuthSDKCallback = callback
            val params = ZoomSDKInitParams()
            params.apply {
                enableLog = true
                enableGenerateDump = true
                logSize = 5
                domain = AuthConstants.WEB_DOMAIN
                videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack
            }
            // With a null context no token is requested and initialize never runs, so the callback
            // is never invoked.
            context?.let {
                // The token request runs in a coroutine on the main thread, so this returns at
                // once; initialize is called when the token arrives. An exception from fetching
                // the token is logged and reported to the callback, and the SDK stays
                // uninitialized.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val apiService = NetworkModule.provideApiService(context)

                        val token =
                            apiService.getZoomSDKToken().body()
                        // A missing body or data leaves jwtToken null, and initialize is still
                        // called with it.
                        params.jwtToken = token?.data?.signature
                        mZoomSDK.initialize(context, this@InitAuthSDKHelper, params)

                    } catch (e: Exception) {
                        Log.i("ZOOM_SDK_TOKEN", e.toString())
                        onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_NETWORK_UNAVAILABLE, 0)
                    }
                }

            }
        }
        return mZoomSDK
    }


    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        Log.i(TAG, "onZoomSDKInitializeResult, errorCode=$errorCode, internalErrorCode=$internalErrorCode")
        mInitAuthSDKCallback?.onZoomSDKInitializeResult(errorCode, internalErrorCode)
    }

    override fun onZoomAuthIdentityExpired() {
        Log.e(TAG, "onZoomAuthIdentityExpired in init")
    }

    /**
     * Only the callback is cleared and the SDK's initialized state is untouched, so a later
     * initSDK call does nothing if initialization succeeded.
     */
    fun reset() {
        mInitAuthSDKCallback = null
    }
}
