/*
 * Holds the login form's username and password in LiveData, which the input callbacks update. On
 * creation it blanks the stored token and name, keeps the last credentials and prefills the fields
 * with them. doLogin sends the fields to the server and, on success, passes a "Bearer " token to
 * NetworkModule and stores the token, name and credentials. isAuthenticated asks the server
 * whether the current token is valid.
 */
package com.talrenix.the3i.presentation.screens.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talrenix.the3i.dataAccess.models.UserDataModel
import com.talrenix.the3i.dataAccess.repositories.AppBasicInfoRepository
import com.talrenix.the3i.di.NetworkModule
import com.talrenix.the3i.network.ApiService
import com.talrenix.the3i.network.models.ApiResponse
import com.talrenix.the3i.network.models.LoginReqDto
import com.talrenix.the3i.network.models.LoginResDto

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
	private val apiService: ApiService,
	private val appBasicInfoRepo: AppBasicInfoRepository
): ViewModel() {
	val username = MutableLiveData<String>("")
	fun onUsernameChange(input: String) {
		username.value = input
	}
	
	val password = MutableLiveData<String>("")
	fun onPasswordChange(input: String) {
		password.value = input
	}
	
	init {
		viewModelScope.launch {
			// first() takes one snapshot of the stored data and stops collecting, so later writes
			// do not refill the fields.
			val data = appBasicInfoRepo.readFromLocal().first()
			// Clear auth token & name in local storage, keep previous credentials
			appBasicInfoRepo.writeToLocal(UserDataModel("", "", data.prevUsername, data.prevPassword))
			// Set previous user info
			onUsernameChange(data.prevUsername)
			onPasswordChange(data.prevPassword)
		}
	}
	
	suspend fun doLogin(): ApiResponse<LoginResDto>? {
		try {
			val uname = username.value.toString()
			val pwd = password.value.toString()
			
			val reqData = LoginReqDto(uname, pwd)
			val response = apiService.doLogin(reqData)
			
			if(response.isSuccessful) {
				val resData = response.body()
				
				// Set authorization token
				val token = "Bearer ${resData!!.data.authToken}"
				NetworkModule.setAuthToken(token)
				
				// Save user info to local storage
				val basicReqData = UserDataModel(token, resData.data.name, uname, pwd)
				appBasicInfoRepo.writeToLocal(basicReqData)
				
				return resData
			}
			
			// A non-success status returns the error body parsed by NetworkModule.getErrorBody;
			// any thrown exception falls through to null.
			return NetworkModule.getErrorBody(response.errorBody())
		} catch(err: Exception) {
			err.printStackTrace()
		}
		
		return null
	}
	
	suspend fun isAuthenticated(): Boolean? {
		// Three results: the server's answer on success, false on a non-success status, and null
		// when the call throws.
		var isLoggedIn: Boolean? = false
		try {
			val response = apiService.isTokenValid()
			
			if(response.isSuccessful) {
				// Token validity reported by the server
				isLoggedIn = response.body()!!.data
			}
		} catch(err: Exception) {
			err.printStackTrace()
			return null
		}
		
		return isLoggedIn
	}
}
