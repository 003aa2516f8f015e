/*
 * A screen that lets the user change their password: it checks three text fields locally, then
 * sends them to the server and reports the reply. onCreateView creates the API client and inflates
 * the layout, and the save button starts btnSaveSetting. Valid input disables the button and
 * starts a coroutine that calls updatePassword. On the main thread, updatePassword shows a toast
 * with the server's message, restores the button and leaves the screen only on success.
 */
package com.talrenix.the3i.presentation.screens.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talrenix.the3i.R
import com.talrenix.the3i.databinding.SettingFragmentBinding
import com.talrenix.the3i.di.NetworkModule
import com.talrenix.the3i.network.ApiService
import com.talrenix.the3i.network.models.ApiResponse
import com.talrenix.the3i.network.models.UpdatePasswordReqDto
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment() {

  private lateinit var apiService: ApiService

  lateinit var binding: SettingFragmentBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    context?.let {
      // The client is built from the fragment's context, so it is set only after the view has been
      // created.
      apiService = NetworkModule.provideApiService(it)
    }

    binding = SettingFragmentBinding.inflate(layoutInflater)
    val view = binding.root
    // The listeners reference binding, so this call must come after inflation.
    initView()

    return view
  }

  private fun initView() {
    binding.toolBar.setNavigationOnClickListener { goBack() }

    binding.btnSaveSetting.setOnClickListener { btnSaveSetting() }
  }

  /**
   * Every check runs, so several errors can show at once: an empty old password plus a
   * confirmation of "ab" against "abc" marks two fields.
   */
  private fun btnSaveSetting() {
    val oldPassword: String = binding.txtFieldOldPassword.text.toString()
    val newPassword: String = binding.txtFieldNewPassword.text.toString()
    val confirmPassword: String = binding.txtFieldConfirmPassword.text.toString()

    var isValid = true

    // Errors from a previous attempt are cleared first, so only the current problems stay visible.
    binding.txtFieldOldPassword.error = null
    binding.txtFieldNewPassword.error = null
    binding.txtFieldConfirmPassword.error = null

    if (oldPassword.isEmpty()) {
      binding.txtFieldOldPassword.error = "Old password is required!"
      isValid = false
    }

    if (newPassword.isEmpty()) {
      binding.txtFieldNewPassword.error = "New password is required!"
      isValid = false
    }

    if (confirmPassword.isEmpty()) {
      binding.txtFieldConfirmPassword.error = "Confirm password is required!"
      isValid = false
    } else if (newPassword != confirmPassword) {
      binding.txtFieldConfirmPassword.error = "Confirm password mismatch!"
      isValid = false
    }

    if (isValid) {
      // The button stays disabled until updatePassword re-enables it, which blocks duplicate
      // requests.
      binding.btnSaveSetting.text = "Processing..."
      binding.btnSaveSetting.isEnabled = false

      // The request runs on the IO dispatcher, for as long as this screen's view lives.
      // updatePassword switches back to Main before touching any view.
      viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        val payload = UpdatePasswordReqDto(oldPassword, newPassword, confirmPassword)
        updatePassword(payload)
      }
    }
  }

  private suspend fun updatePassword(payload: UpdatePasswordReqDto) {
    var message = ""
    var success = false

    try {
      val response: Response<ApiResponse<Any>> = apiService.updatePassword(payload)

      // Error responses carry the same ApiResponse shape in their error body
      val resBody: ApiResponse<Any> =
        (if (response.isSuccessful) response.body()
        else NetworkModule.getErrorBody(response.errorBody())) as ApiResponse<Any>

      // Both outcomes take their message and success flag from the parsed body.
      message = resBody.message
      success = resBody.success

    } catch (e: Exception) {
      // A screen left mid-request cancels it: that ends here, with no message.
      if (e is CancellationException) throw e
      e.printStackTrace()

      // A thrown failure leaves success false, so the user stays on this screen.
      message = resources.getString(R.string.conn_issue_msg)
    }

    withContext(Dispatchers.Main) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
      binding.btnSaveSetting.text = "Save"
      binding.btnSaveSetting.isEnabled = true
      if (success) goBack()
    }
  }

  fun goBack() { findNavController().popBackStack() }
}
