/*
 * Runs the login screen: the username and password fields mirror LoginViewModel's LiveData, and a
 * sign-in request runs on a background coroutine, moving to the home screen on success. After a
 * successful login, a chain of one-shot timers asks the view model every 15 seconds whether the
 * session is still authenticated. When the answer is false, the chain leaves any Zoom meeting and
 * returns to the login screen with a toast. The top-level navController and continueAuthCheck are
 * shared by the click handler, the timer chain and the meeting listener, and navController is
 * assigned in the click handler before the chain starts.
 */
package com.talrenix.the3i.presentation.screens.login

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.talrenix.the3i.R
import com.talrenix.the3i.databinding.LoginFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/**
 * Lives at file level so the timer chain and meeting listener can still navigate after this
 * fragment has moved to home; it is reassigned on each login attempt that passes validation.
 */
lateinit var navController: NavController
/**
 * Gates the auth-check chain: a successful login sets it to true, and both initView and a false
 * authentication result set it to false. A timer already scheduled still fires, but its coroutine
 * returns at once while the flag is false.
 */
var continueAuthCheck: Boolean = false
/**
 * Used as the thread name of each auth-check Timer.
 */
const val AUTH_CHECK_TASK = "AUTH_CHECK_TASK"

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    private lateinit var binding: LoginFragmentBinding
    private val viewModel by viewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter.
        binding = LoginFragmentBinding.inflate(layoutInflater)
        val view = binding.root
        initView()
        return view
    }

    private fun initView() {
        // Update UI
        binding.txtFieldUsername.setText(viewModel.username.value)
        // Pre-fills the fields from the view model so a recreated view shows the last stored
        // input.
        binding.txtFieldPassword.setText(viewModel.password.value)

        // Login button click handler
        binding.btnLogin.setOnClickListener {
            handleLoginBtnClick(it)
        }

        // Handle "next" navigation key for username field
        binding.txtFieldUsername.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                binding.txtFieldPassword.requestFocus()
            }
            // Returning false leaves the key event to its default handling; the focus move is an
            // addition to it.
            false
        }

        // Update username on change from VM
        viewModel.username.observe(viewLifecycleOwner) {
            binding.txtFieldUsername.setText(it.toString())
        }

        // Handle Enter key for password field
        binding.txtFieldPassword.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                binding.btnLogin.requestFocus()
            }
            false
        }

        // Update password on change from VM
        viewModel.password.observe(viewLifecycleOwner) {
            binding.txtFieldPassword.setText(it.toString())
        }

        // Any chain from an earlier view stops at its next tick, and only a new successful login
        // restarts it.
        continueAuthCheck = false
    }

    // Show toaster message
    fun showToasterMsg(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    // Login button click handler
    private fun handleLoginBtnClick(it: View) {
        // Keeps a second request from starting while one is in flight; the button is re-enabled at
        // 107 or on the main thread at 138.
        it.isEnabled = false
        binding.btnLogin.text = "Processing..."

        // Validating the UI
        binding.txtFieldUsername.error = null
        binding.txtFieldPassword.error = null

        val username = binding.txtFieldUsername.text.toString()
        val password = binding.txtFieldPassword.text.toString()

        // If either field is empty, no request is sent and both fields show an error.
        if (username.isEmpty() || password.isEmpty()) {
            binding.txtFieldUsername.error = "Username is required!"
            binding.txtFieldPassword.error = "Password is required!"
            // No request is sent; the button is ready for the next try.
            binding.btnLogin.text = "Sign in"
            it.isEnabled = true
            return
        }

        // doLogin takes no arguments, so the typed values are stored in the view model first.
        viewModel.onUsernameChange(username)
        viewModel.onPasswordChange(password)

        // Looked up on the main thread before the background coroutine starts, because the
        // auth-check chain uses this value later.
        navController = this@LoginFragment.findNavController()

        // Sending SignIn request to server.
        CoroutineScope(Dispatchers.IO)
            .launch {
                // Stays as the shown message when doLogin returns null, since no server message
                // exists then.
                var msg = resources.getString(R.string.conn_issue_msg)
                var nextScreen = false
                // Hitting api and get response
                val loginRes = viewModel.doLogin()
                if (loginRes != null) {
                    msg = loginRes.message
                    if (loginRes.success) {
                        nextScreen = true

                        // Set before the chain starts so its first tick does not exit at once.
                        continueAuthCheck = true
                        runAuthCheckTask()
                    }
                }

                // The toast, the button reset and the navigation touch views, so they run on the
                // main thread.
                withContext(Dispatchers.Main) {
                    // Update UI as per server response
                    showToasterMsg(msg)

                    binding.btnLogin.text = "Sign in"
                    binding.btnLogin.isEnabled = true

                    if (nextScreen)
                        navController.navigate(R.id.action_hilt_LoginFragment_to_hilt_HomeFragment)
                }
            }
    }

    /**
     * Each call makes a new Timer that runs one task after 15000 ms, and that task may call this
     * method again. For example, after a login at t=0, checks run at about 15 s, 30 s and so on,
     * until the flag turns false or isAuthenticated returns false.
     */
    private fun runAuthCheckTask() {
        val authCheckTimer = Timer(AUTH_CHECK_TASK)
        val task = object : TimerTask() {
            override fun run() {
                // This timer runs one check only; cancelling it ends its thread once this returns.
                authCheckTimer.cancel()
                // The authentication query runs on the IO dispatcher, off the timer thread.
                CoroutineScope(Dispatchers.IO)
                    .launch {
                        if (!continueAuthCheck) return@launch

                        val authenticated = viewModel.isAuthenticated()
                        // An unknown (null) result keeps checking
                        if (authenticated == null || authenticated == true) runAuthCheckTask()
                        else {
                            // Clearing the flag, the Zoom calls and the navigation all run on the
                            // main thread.
                            withContext(Dispatchers.Main) {
                                // Leave zoom meeting
                                continueAuthCheck = false

                                // Zoom is only touched once the SDK is initialized; otherwise the
                                // code goes straight to navigation.
                                if (ZoomSDK.getInstance().isInitialized) {
                                    // The in-meeting service and the meeting service are both
                                    // asked to leave, and the safe call skips a service that is
                                    // null.
                                    ZoomSDK.getInstance().inMeetingService
                                        ?.leaveCurrentMeeting(true)

                                    ZoomSDK.getInstance().meetingService
                                        ?.leaveCurrentMeeting(true)

                                    // While a meeting is still being left, this listener waits for
                                    // idle, then removes itself and navigates back to the login
                                    // screen, once, unless that screen is already showing.
                                    if (ZoomSDK.getInstance().meetingService.meetingStatus != MeetingStatus.MEETING_STATUS_IDLE) {
                                        ZoomSDK.getInstance().meetingService
                                            .addListener(object : MeetingServiceListener {
                                                override fun onMeetingStatusChanged(
                                                    meetingStatus: MeetingStatus?,
                                                    errorCode: Int,
                                                    internalErrorCode: Int
                                                ) {
                                                    if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE) {
                                                        ZoomSDK.getInstance().meetingService.removeListener(this)
                                                        // This check keeps the listener from pushing the
                                                        // login screen a second time when it is already the
                                                        // current destination.
                                                        if (navController.currentDestination?.id != R.id.hilt_LoginFragment)
                                                            navController.navigate(R.id.action_homeFragment_to_loginFragment)
                                                    }
                                                }

                                                override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {
                                                    TODO("Not yet implemented")
                                                }
                                            })
                                    }
                                }

                                // Navigate to login screen
                                navController.navigate(R.id.action_homeFragment_to_loginFragment)

                                // This fragment has left for home by now, so the toast takes the
                                // nav controller's context.
                                Toast.makeText(
                                    navController.context,
                                    "Login on another device!",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }
            }
        }
        // No period is given, so the task runs once; the repeats come only from the rescheduling
        // inside it.
        authCheckTimer.schedule(task, 15000)
    }
}
