/*
 * Loads the match schedule list from the API into Compose state and reads the stored user record,
 * so the schedule screen can show them. It also joins the Zoom meeting tied to a chosen schedule.
 * A join first initialises the SDK if needed and then re-enters itself. It then applies meeting
 * settings and checks that the meeting id and password are present. If an earlier meeting is still
 * disconnecting, it waits and tries again. Results reach the caller through the callback passed to
 * joinMeeting.
 */
package com.talrenix.the3i.presentation.screens.home.schedule

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrenix.the3i.R
import com.talrenix.the3i.dataAccess.models.UserDataModel
import com.talrenix.the3i.dataAccess.repositories.AppBasicInfoRepository
import com.talrenix.the3i.di.AUTH_TOKEN
import com.talrenix.the3i.integration.zoom.initsdk.InitAuthSDKCallback
import com.talrenix.the3i.integration.zoom.initsdk.InitAuthSDKHelper
import com.talrenix.the3i.network.ApiService
import com.talrenix.the3i.network.models.MatchScheduleDto
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingSettingsHelper
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK

/**
 * Hilt supplies the application context, which is used for toasts, string resources, SDK
 * initialisation and joining. It also supplies the API service for schedules and the repository
 * holding the local user record.
 */
@HiltViewModel
class ScheduleViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    @Named(AUTH_TOKEN) private val mToken: String,
    private val mApiService: ApiService,
    private val mAppBasicInfoRepo: AppBasicInfoRepository
) : ViewModel() {

    /**
     * This is true only while fetchSchedules is waiting on getSchedules.
     */
    val screenLoading = mutableStateOf(false)
    /**
     * This is a Compose snapshot list, so the screen recomposes when it changes. Each successful
     * fetch clears it and refills it in full.
     */
    val schedules = mutableStateListOf<MatchScheduleDto>()
    /**
     * This stays null until the init coroutine has read the first value emitted by the local
     * repository.
     */
    val userInfo = mutableStateOf<UserDataModel?>(null)

    init {
        viewModelScope.launch {
            fetchSchedules()
            // This runs only after fetchSchedules returns, in the same coroutine. Until then
            // userInfo is null, and a join made in that window sends a null customer_key.
            userInfo.value = mAppBasicInfoRepo.readFromLocal().first()
        }
    }

    private suspend fun fetchSchedules() {
        try {
            screenLoading.value = true
            val response = mApiService.getSchedules()
            // The flag is reset before checking isSuccessful, so an unsuccessful HTTP response
            // also clears the loading state. In that case the previous list is kept.
            screenLoading.value = false
            if (response.isSuccessful) {
                schedules.clear()
                // If the body or its data is null, the non-null assertions throw. The catch below
                // handles that, and the list stays unchanged.
                schedules.addAll(response.body()!!.data!!.list)
            }
        } catch (e: Exception) {
            Log.e("fetchSchedules", e.toString())
            e.printStackTrace()
            // This resets the flag again for exceptions thrown by getSchedules itself, which skip
            // the reset above.
            screenLoading.value = false
        }
    }

    /**
     * Initialises the SDK through the helper singleton and reports the outcome to afterInit from
     * the SDK callback.
     */
    private fun initSdk(afterInit: (Boolean) -> Unit) {
        val initAuthSDKHelper = InitAuthSDKHelper.getInstance()
        if (initAuthSDKHelper == null) {
            Toast.makeText(mContext, R.string.contact_admin_msg, Toast.LENGTH_LONG).show()
            return
        }

        initAuthSDKHelper.initSDK(
            mContext,
            object : InitAuthSDKCallback {
                override fun onZoomSDKInitializeResult(statusCode: Int, internalErrorCode: Int) {
                    // afterInit receives true only when statusCode equals ZOOM_ERROR_SUCCESS.
                    // internalErrorCode is not consulted.
                    afterInit(statusCode == ZoomError.ZOOM_ERROR_SUCCESS)
                }

                override fun onZoomAuthIdentityExpired() {
                    Log.i("TOKEN_EXPIRE", "Zoom auth token has been expired!")
                }

            })
    }

    /**
     * Once the SDK is initialised, the settings are applied on every attempt, including the
     * retries below. The callback gets false when init fails or the id or password is missing, and
     * true once the join call is made.
     */
    fun joinMeeting(scheduleDto: MatchScheduleDto, cb: (Boolean) -> Unit) {
        val zoomSDK = ZoomSDK.getInstance()
        val meetingSettingsHelper: MeetingSettingsHelper =
            zoomSDK.getMeetingSettingsHelper()

        // initialise the SDK first, then retry
        if (!zoomSDK.isInitialized) {
            // Only a successful initialisation re-enters joinMeeting; a failed one ends the join.
            initSdk { initialized ->
                if (initialized) joinMeeting(scheduleDto, cb)
                else {
                    Toast.makeText(mContext, R.string.contact_admin_msg, Toast.LENGTH_LONG).show()
                    cb(false)
                }
            }
            return
        }

        // disable meeting notification
        meetingSettingsHelper.disableShowMeetingNotification(true)
        // hide the tips shown when users join or leave
        meetingSettingsHelper.setNoUserJoinOrLeaveTipEnabled(true)
        // hide users that have no video
        meetingSettingsHelper.setHideNoVideoUsersEnabled(true)
        meetingSettingsHelper.disableShowMeetingNotification(true)
        // set user's video OFF when joins a meeting
        meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(true)
        // set auto connect to voice call
        meetingSettingsHelper.setAutoConnectVoIPWhenJoinMeeting(true)
        meetingSettingsHelper.disableShowMeetingNotification(true)
        // mute audio by default
        meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(true)
        // keep the gallery video view enabled
        meetingSettingsHelper.setGalleryVideoViewDisabled(false)

        // disabling the customize meeting UI
        meetingSettingsHelper.setCustomizedMeetingUIEnabled(false)

        // Both checks run after the settings are applied. A null or empty id or password shows the
        // same "not started" message and ends the join.
        val meetingId = scheduleDto.meetingId
        if (meetingId.isNullOrEmpty()) {
            Toast.makeText(mContext, R.string.meeting_not_started_msg, Toast.LENGTH_LONG)
                .show()
            cb(false)
            return
        }

        val meetingPassword = scheduleDto.meetingPassword
        if (meetingPassword.isNullOrEmpty()) {
            Toast.makeText(mContext, R.string.meeting_not_started_msg, Toast.LENGTH_LONG)
                .show()
            cb(false)
            return
        }

        val opts: JoinMeetingOptions = JoinMeetingOptions()
        opts.custom_meeting_id = mContext.resources.getString(R.string.app_name) // set a custom title
        // This is null when userInfo has not loaded yet or has no prevUsername.
        opts.customer_key = userInfo.value?.prevUsername
        // options for the current meeting setup
        opts.no_video = true
        opts.no_chat_msg_toast = true
        opts.no_disconnect_audio = true
        opts.no_driving_mode = true
        opts.no_dial_in_via_phone = true
        opts.no_record = true
        opts.no_share = true
        opts.no_invite = true
        opts.no_webinar_register_dialog = true
        opts.no_unmute_confirm_dialog = true
        opts.no_dial_out_to_phone = true

        // hide unnecessary buttons from the meeting controls
        opts.no_bottom_toolbar = true
        opts.no_titlebar = true

        opts.meeting_views_options = 123

        val param = JoinMeetingParams() // join parameters
        param.meetingNo = scheduleDto.meetingId
        param.password = scheduleDto.meetingPassword
        // A random four-digit number from 1000 to 9999 inclusive is used as the name, for example
        // "4821".
        param.displayName = (1000..9999).random().toString()

        val meetingService = zoomSDK.getMeetingService()

        // While the status stays MEETING_STATUS_DISCONNECTING, each attempt schedules another one
        // 5 seconds later. The callback is not called until a later attempt gets past this check.
        val meetingStatus = zoomSDK.meetingService.meetingStatus
        if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            // wait for the previous meeting to finish disconnecting, then retry while this view
            // model lives
            viewModelScope.launch {
                delay(5_000)
                joinMeeting(scheduleDto, cb)
            }

            return
        }

        meetingService.joinMeetingWithParams(mContext, param, opts)
        // True means only that joinMeetingWithParams was called. It is sent before any meeting
        // status change.
        cb(true)

    }

    /**
     * This fetches the schedules again through fetchSchedules, but it does not reload userInfo.
     */
    fun refreshData() {
        viewModelScope.launch {
            fetchSchedules()
        }
    }

}
