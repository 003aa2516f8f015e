/*
 * Asks the backend what to do with this installed app version and publishes the answer as Compose
 * state for the splash screen. The check starts once when the ViewModel is built. It sends the
 * installed version name and maps each kind of failure to an APP_CHECK_FAILED status with its own
 * message.
 */
package com.talrenix.the3i.presentation.screens.splash

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrenix.the3i.R
import com.talrenix.the3i.network.ApiService
import com.talrenix.the3i.network.models.ActionKey
import com.talrenix.the3i.network.models.ApkStatusReqDto
import com.talrenix.the3i.network.models.ApkStatusResDto
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val apiService: ApiService
) : ViewModel() {

    /**
     * Stays null until the first check ends, so null means the check is still pending.
     */
    val apkStatus: MutableState<ApkStatusResDto?> = mutableStateOf(null)

    init {
        viewModelScope.launch {
            fetchAppStatus()
        }
    }

    private fun getApkVersion(): String {
        return try {
            // On NameNotFoundException, the request is sent with an empty version string.
            mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    private suspend fun fetchAppStatus() {
        try {
            val res = apiService.checkApkStatus(
                ApkStatusReqDto(
                    version = getApkVersion()
                )
            )
            if (res.isSuccessful) {
                // A null body throws here, and the catch below handles it like a connection
                // failure.
                apkStatus.value = res.body()!!.data
            } else {
                // An HTTP error status is final: no retry is scheduled.
                apkStatus.value = ApkStatusResDto(
                    ActionKey.APP_CHECK_FAILED,
                    mContext.getString(R.string.contact_admin_msg),
                    null
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Retry the status check after 5 seconds, while the ViewModel lives
            viewModelScope.launch {
                delay(5000)
                fetchAppStatus()
            }
            // Set at once, so the connection message shows during the wait, and every failed
            // attempt schedules another one.
            apkStatus.value = ApkStatusResDto(
                ActionKey.APP_CHECK_FAILED,
                mContext.getString(R.string.conn_issue_msg),
                null
            )
        }
    }
}
