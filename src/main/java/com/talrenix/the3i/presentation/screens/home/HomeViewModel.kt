/*
 * Loads the home screen's profile, coin and banner-notification data through ApiService and
 * exposes each as Compose state. refreshData runs the three fetches one after another in a single
 * coroutine, with the profile first because the notification filter needs the profile id. Each
 * fetch changes its ApiCallState's stage, data and message fields instead of assigning a new state
 * value. Once all three fetches finish, refreshViewReqId changes and forceRefresh is cleared.
 * getDateRemMsg and getDateRemSubMsg turn coin info into display text.
 */
package com.talrenix.the3i.presentation.screens.home

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talrenix.the3i.R
import com.talrenix.the3i.network.ApiService
import com.talrenix.the3i.network.models.ApiCallStage
import com.talrenix.the3i.network.models.ApiCallState
import com.talrenix.the3i.network.models.MyCoinInfoDto
import com.talrenix.the3i.network.models.MyProfileInfoDto
import com.talrenix.the3i.network.models.NotificationDto
import com.talrenix.the3i.network.models.PaginationModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext private val mContext: Context,
    private val mApiService: ApiService
) : ViewModel() {

    /**
     * Starts at 1, which lies outside the 1000..9999 range that refreshView draws from.
     */
    val refreshViewReqId = mutableStateOf(1)

    val screenLoading = mutableStateOf(false)
    /**
     * Cleared at the end of every refreshData run.
     */
    val forceRefresh = mutableStateOf(false)
    val myProfileInfo = mutableStateOf(ApiCallState<MyProfileInfoDto>())
    val myCoinInfo = mutableStateOf(ApiCallState<MyCoinInfoDto>())
    val notifications = mutableStateOf(ApiCallState<PaginationModel<NotificationDto>>())

    init {
        refreshData()
    }

    // A new random request id makes observers of the screen redraw.
    private fun refreshView() {
        // Removing the current id from the range guarantees the new id differs from the old one.
        // With an old id of 1234, the pick is one of the other 8999 values.
        refreshViewReqId.value = ((1000..9999) - refreshViewReqId.value).random()
    }

    private suspend fun fetchMyDetailInfo() {
        try {
            myProfileInfo.value.stage = ApiCallStage.INITIATED

            val response = mApiService.getMyProfileInfo()
            if (response.isSuccessful) {
                myProfileInfo.value.data = response.body()!!.data
            } else {
                myProfileInfo.value.data = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set after the try, so a thrown error also ends in SUCCESS with the earlier data kept.
        // Only the other two fetches use FAILED.
        myProfileInfo.value.stage = ApiCallStage.SUCCESS
    }

    private suspend fun fetchSubscriptionInfo() {
        try {
            myCoinInfo.value.stage = ApiCallStage.INITIATED

            val response = mApiService.getMyCoinInfo()
            if (response.isSuccessful) {
                myCoinInfo.value.data = response.body()!!.data
            } else {
                // Expects a JSON error body with a "message" string. Any other body throws here,
                // so the catch sets FAILED and the connection message instead.
                myCoinInfo.value.message = JSONObject(response.errorBody()!!.string()).getString("message")
                myCoinInfo.value.data = null
            }

            myCoinInfo.value.stage = ApiCallStage.SUCCESS

        } catch (e: Exception) {
            e.printStackTrace()

            myCoinInfo.value.stage = ApiCallStage.FAILED
            myCoinInfo.value.message = mContext.getString(R.string.conn_issue_msg)
        }
    }

    private suspend fun fetchNotifications() {
        try {
            notifications.value.stage = ApiCallStage.INITIATED

            val filter = mutableMapOf<String, String>()
            // Asks for the first page of at most three notifications that are active, shown as
            // banners and sent to everyone.
            filter["page"] = "0"
            filter["limit"] = "3"
            filter["filter[isActive]"] = "true"
            filter["filter[showAs]"] = "BANNER"
            filter["filter[notifyAll]"] = "true"
            // The receiver filter is added only when the profile loaded first, so without a
            // profile the request omits it.
            if (myProfileInfo.value.data?.id != null) {
                filter["filter[receiver]"] = myProfileInfo.value.data?.id!!
            }

            val response = mApiService.getNotifications(filter)
            if (response.isSuccessful) {
                notifications.value.data = response.body()!!.data
            } else {
                notifications.value.message = JSONObject(response.errorBody()!!.string()).getString("message")
                notifications.value.data = null
            }

            notifications.value.stage = ApiCallStage.SUCCESS

        } catch (e: Exception) {
            e.printStackTrace()

            // No message is set here, so any earlier message stays.
            notifications.value.stage = ApiCallStage.FAILED
        }
    }

    fun refreshData() {
        viewModelScope.launch {
            fetchMyDetailInfo()
            fetchSubscriptionInfo()
            fetchNotifications()
            // Runs only after all three fetches finish, so the screen redraws once with every
            // result, and a requested refresh is then done.
            refreshView()
            forceRefresh.value = false
        }
    }

    /**
     * The days of subscription left (one coin is one day), or empty when there is no valid
     * subscription.
     */
    fun getDateRemMsg(coinInfo: ApiCallState<MyCoinInfoDto>): String {
        val data = coinInfo.data ?: return ""
        // An expired subscription, or a leftCoin of 0 or less, gives empty text.
        if (data.isExpired || data.leftCoin <= 0) return ""
        return "${data.leftCoin} day(s) of subscription left"
    }

    /**
     * The last day of a valid subscription, with the days left; empty without one.
     */
    fun getDateRemSubMsg(coinInfo: ApiCallState<MyCoinInfoDto>): String {
        val data = coinInfo.data
        // Reuses getDateRemMsg so that both texts are empty under the same conditions.
        if (data == null || getDateRemMsg(coinInfo).isEmpty()) return ""
        val end = Calendar.getInstance().apply {
            time = data.startDate
            // The end date is startDate plus totalCoin days, for example start plus 30 when
            // totalCoin is 30. Calendar.add rolls the date over into later months and years.
            add(Calendar.DAY_OF_YEAR, data.totalCoin)
        }
        // Locale.US keeps the month abbreviation in English whatever the device locale is.
        return "Valid till ${SimpleDateFormat("dd MMM yyyy", Locale.US).format(end.time)} (${data.leftCoin} days left)"
    }
}
