/*
 * Prepares and tears down app-wide state around each Robolectric test as a JUnit rule. before()
 * fixes the device's Android id and builds a backend server on the port taken from the app's API
 * endpoint. Tests then call launch() or signIn(), which store the ActivityScenario that
 * destination, submitLogin and the tests' own view lookups read, so one of them must run first.
 * waitUntil and runFor pump the main looper so posted work and coroutines advance. after() resets
 * everything that outlives a test in the process: stored user, meeting SDK, backend, auth token
 * and the auth-check flag.
 */
package com.talrenix.the3i

import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.talrenix.the3i.dataAccess.models.UserDataModel
import com.talrenix.the3i.dataAccess.repositories.AppBasicInfoRepository
import com.talrenix.the3i.di.NetworkModule
import com.talrenix.the3i.presentation.MainActivity
import com.talrenix.the3i.presentation.screens.login.continueAuthCheck
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/**
 * The device and the backend as a user's app finds them: an Android id, and the stubs/ backend
 * up at R.string.api_end_point (unless startBackend is false). Leaves no signed-in state behind.
 */
class AppRule(
    private val startBackend: Boolean = true,
    private var compose: ComposeTestRule? = null
) : ExternalResource() {
    /**
     * Created in before() whether or not it is started, so tests and after() can always reach it.
     */
    lateinit var backend: BackendServer

    /**
     * Reads only the port from the endpoint URL; java.net.URI reports -1 when the URL names no
     * explicit port.
     */
    val port: Int
        get() = URI(ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.api_end_point)).port

    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A fixed ANDROID_ID, so every test runs as the same device.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // Created before launch(), so the app's first request already finds the server listening.
        backend = BackendServer(port)
        if (startBackend) backend.start()
    }

    /** Starts the app as Android does: BaseApplication, then MainActivity and its nav graph. */
    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /**
     * Assigned only by launch(); AppStartTest never calls it, which is why after() checks
     * isInitialized.
     */
    lateinit var scenario: ActivityScenario<MainActivity>

    /** The nav graph's current destination. */
    val destination: Int?
        get() {
            var id: Int? = null
            // onActivity runs the block on the main thread before returning, so id is set by the
            // time it is read. It stays null when the nav controller has no current destination
            // yet.
            scenario.onActivity { id = Navigation.findNavController(it, R.id.main_nav_host_fragment).currentDestination?.id }
            return id
        }

    /** Runs the main thread, and Compose's clock where a test has one, until the condition holds. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        // With a Compose rule, its own waitUntil drives the polling and advances the Compose
        // clock. Each poll also idles 10 ms of looper time, then returns from the whole function.
        compose?.let {
            return it.waitUntil(timeoutMillis) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                condition()
            }
        }
        // Without Compose, the loop checks the condition before the deadline, so a condition that
        // already holds returns at once. Once the time is up it throws IllegalStateException.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Condition not met in $timeoutMillis ms" }
            // The 50 ms of looper time runs posted main-thread work. The 20 ms real sleep lets
            // background threads, such as IO coroutines and the backend, make progress between
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Lets the app run for a while, main thread included. */
    fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // The timeout is 10 s longer than the wait itself, so the deadline check cannot fire
        // before the wall clock passes end. For example, runFor(500) returns after about 500 ms
        // and would only fail at 10,500 ms.
        waitUntil(millis + 10_000) { System.currentTimeMillis() > end }
    }

    /** The user signs in on another device, as that device's app does. */
    fun signInElsewhere(username: String = "viewer", password: String = "viewer123") {
        // Posts the same login request the app makes, with claim CUSTOMER. The server thereby sees
        // a newer sign-in for this user, and the app's own token is superseded.
        val body = """{"identifier":"$username","password":"$password","claim":"CUSTOMER"}"""
        // Runs synchronously on the calling thread; the response is only closed to release the
        // connection, and its status is not read.
        OkHttpClient().newCall(
            Request.Builder().url("http://localhost:$port/api/auth/login")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    /** On the login screen: types the credentials and presses Sign in. */
    fun submitLogin(username: String, password: String) {
        // launch() returns before navigation settles, so this first waits for the login screen.
        waitUntil { destination == R.id.hilt_LoginFragment }
        // As a user reads the screen first: the stored credentials it loads are in the fields by then.
        runFor(500)
        // Fills both fields and clicks in one main-thread pass, so the click sees both values.
        scenario.onActivity {
            it.findViewById<EditText>(R.id.txtFieldUsername).setText(username)
            it.findViewById<EditText>(R.id.txtFieldPassword).setText(password)
            it.findViewById<Button>(R.id.btnLogin).performClick()
        }
    }

    /** Starts the app and signs in, up to the home screen. */
    fun signIn(username: String = "viewer", password: String = "viewer123") {
        // Stores the new scenario, which submitLogin and destination then use.
        launch()
        submitLogin(username, password)
        waitUntil { destination == R.id.hilt_HomeFragment }
    }

    override fun after() {
        // The RuleChain in the tests puts this rule outside the Compose rule, so Compose is
        // already torn down here. Clearing it sends every waitUntil below down the polling path.
        compose = null
        if (::scenario.isInitialized) scenario.close()
        // The DataStore lives as long as the process: it runs each update in its caller's context,
        // so the main thread runs until a reset of the stored user has gone through.
        val reset = CoroutineScope(Dispatchers.IO).async {
            // Writing a default UserDataModel leaves no token or remembered credentials for the
            // next test's login screen.
            AppBasicInfoRepository(ApplicationProvider.getApplicationContext()).writeToLocal(UserDataModel())
        }
        // Polls with real sleeps, so the IO write can finish while the main looper runs.
        waitUntil { reset.isCompleted }
        // Leaves any meeting and waits for IDLE before uninitialising, so the next test starts
        // with the SDK idle and its status checks begin from that state.
        ZoomSDK.getInstance().meetingService.leaveCurrentMeeting(true)
        waitUntil { ZoomSDK.getInstance().meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE }
        ZoomSDK.getInstance().uninitialize()
        backend.stop()
        // The token and continueAuthCheck are process-wide state that would otherwise carry into
        // the next test in the same process.
        NetworkModule.setAuthToken("")
        continueAuthCheck = false
    }
}
