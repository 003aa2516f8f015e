/*
 * Signs in through the real login screen against the backend and checks where the token and
 * credentials end up. The token goes to NetworkModule and the stored user, and the remembered
 * username and password to the login fields on the next launch. AppRule is used alone, without
 * Compose, so its waits poll with real sleeps. stored() reads the repository's first emission,
 * blocking the test thread.
 */
package com.talrenix.the3i

import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.talrenix.the3i.dataAccess.repositories.AppBasicInfoRepository
import com.talrenix.the3i.di.NetworkModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Login from the app's start against the stubs/ backend, and the repeating signed-in check.
 */
@RunWith(AndroidJUnit4::class)
class LoginTest {
    @get:Rule
    val app = AppRule()

    private fun field(id: Int): EditText {
        lateinit var view: EditText
        app.scenario.onActivity { view = it.findViewById(id) }
        return view
    }

    /**
     * Blocks the test thread for one value of the stored user.
     */
    private fun stored() = runBlocking {
        AppBasicInfoRepository(ApplicationProvider.getApplicationContext()).readFromLocal().first()
    }

    @Test
    fun signInKeepsTheTokenAndOpensHome() {
        app.launch()
        app.waitUntil { app.destination == R.id.hilt_LoginFragment }
        // A fresh stored user, reset by AppRule.after, leaves the username field empty.
        assertEquals("", field(R.id.txtFieldUsername).text.toString())
        app.submitLogin("viewer", "viewer123")
        app.waitUntil { app.destination == R.id.hilt_HomeFragment }
        assertEquals("Login successful!", ShadowToast.getTextOfLatestToast())
        // The kept token carries a "Bearer " prefix, and the same string is written to the stored
        // user.
        assertTrue(NetworkModule.provideAuthToken().startsWith("Bearer "))
        assertEquals(NetworkModule.provideAuthToken(), stored().authToken)
    }

    @Test
    fun wrongPasswordStaysOnLogin() {
        app.launch()
        app.submitLogin("viewer", "nope")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid username or password!" }
        assertEquals(R.id.hilt_LoginFragment, app.destination)
        app.scenario.onActivity {
            val button = it.findViewById<Button>(R.id.btnLogin)
            assertTrue(button.isEnabled)
            assertEquals("Sign in", button.text.toString())
        }
        // A failed login leaves the process-wide token empty.
        assertEquals("", NetworkModule.provideAuthToken())
    }

    @Test
    fun emptyFieldsShowRequiredErrors() {
        app.launch()
        // Validation runs on the click itself, so both errors are set when submitLogin returns.
        app.submitLogin("", "")
        assertEquals("Username is required!", field(R.id.txtFieldUsername).error)
        assertEquals("Password is required!", field(R.id.txtFieldPassword).error)
    }

    @Test
    fun loginScreenShowsTheStoredCredentialsAndClearsTheToken() {
        app.signIn()
        // Closing and relaunching starts the login screen again within the same process and stored
        // data.
        app.scenario.close()
        app.launch()
        app.waitUntil { app.destination == R.id.hilt_LoginFragment }
        app.waitUntil { field(R.id.txtFieldUsername).text.toString() == "viewer" }
        assertEquals("viewer123", field(R.id.txtFieldPassword).text.toString())
        // Showing the login screen clears the stored token but keeps the previous username.
        app.waitUntil { stored().authToken.isEmpty() }
        assertEquals("viewer", stored().prevUsername)
    }

    @Test
    fun signInOnAnotherDeviceReturnsToLogin() {
        app.signIn()
        // The check runs every 15 s: while the token is valid, nothing changes.
        Thread.sleep(16_000)
        // Still home after the first periodic check.
        assertEquals(R.id.hilt_HomeFragment, app.destination)
        app.signInElsewhere()
        // The 20 s window covers at least one more 15 s check after the second sign-in.
        app.waitUntil(20_000) { app.destination == R.id.hilt_LoginFragment }
        assertEquals("Login on another device!", ShadowToast.getTextOfLatestToast())
    }
}
