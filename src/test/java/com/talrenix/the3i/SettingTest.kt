/*
 * These tests drive the settings screen's password change through the running app. openSettings
 * signs in, taps the home screen's gear icon and waits for the settings destination. save fills
 * the three password fields and presses Save on the main thread through app.scenario, and error
 * reads one field's error text the same way. Every test begins with openSettings, so sign-in, the
 * gear icon and the settings screen always come in that order. Results are read from the
 * navigation destination, field errors and the latest toast that Robolectric's ShadowToast
 * recorded, and the last test swaps the backend for a slower server on the same port.
 */
package com.talrenix.the3i

import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toolbar
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * The password change, opened from the home screen's settings button.
 */
@RunWith(AndroidJUnit4::class)
class SettingTest {
    /**
     * An empty rule launches no activity of its own: the activity comes from app.scenario, and the
     * same rule is handed to AppRule so both act on that one activity.
     */
    private val compose = createEmptyComposeRule()
    private val app = AppRule(compose = compose)

    /**
     * The outer rule starts first and finishes last, so app wraps the compose rule's setup and
     * teardown.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private fun openSettings() {
        app.signIn()
        // The gear icon is a Compose node, so the click waits until it appears in the semantics
        // tree; clicking a missing node would fail at once.
        app.waitUntil { compose.onAllNodes(hasContentDescription("Gear icon")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Gear icon").performClick()
        app.waitUntil { app.destination == R.id.settingFragment }
    }

    /** Fills the fields and presses Save; returns the button as the press leaves it. */
    private fun save(old: String, new: String, confirm: String): Pair<String, Boolean> {
        // onActivity runs its block on the main thread and returns only after it, so pressed is
        // always set before the return.
        lateinit var pressed: Pair<String, Boolean>
        app.scenario.onActivity {
            it.findViewById<EditText>(R.id.txtFieldOldPassword).setText(old)
            it.findViewById<EditText>(R.id.txtFieldNewPassword).setText(new)
            it.findViewById<EditText>(R.id.txtFieldConfirmPassword).setText(confirm)
            val button = it.findViewById<Button>(R.id.btnSaveSetting)
            button.performClick()
            // Read straight after the click, before the looper runs again, so it shows what the
            // click handler itself left: ("Processing...", false) once a request goes out, and
            // ("Save", true) when a field check stops it.
            pressed = button.text.toString() to button.isEnabled
        }
        return pressed
    }

    private fun error(id: Int): CharSequence? {
        var error: CharSequence? = null
        // Stays null when the field shows no error.
        app.scenario.onActivity { error = it.findViewById<EditText>(id).error }
        return error
    }

    @Test
    fun changedPasswordSignsInAndTheOldOneDoesNot() {
        openSettings()
        assertEquals("Processing..." to false, save("viewer123", "newSecret1", "newSecret1"))
        app.waitUntil { app.destination == R.id.hilt_HomeFragment }
        assertEquals("Password updated successfully!", ShadowToast.getTextOfLatestToast())

        // The relaunch starts a fresh session, so the old password being refused and the new one
        // accepted shows the change took hold on the backend.
        app.scenario.close()
        app.launch()
        app.submitLogin("viewer", "viewer123")
        // The login reply arrives asynchronously, so the test waits for the toast instead of
        // asserting at once.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid username or password!" }
        app.submitLogin("viewer", "newSecret1")
        app.waitUntil { app.destination == R.id.hilt_HomeFragment }
    }

    @Test
    fun fieldChecksShowTheirErrorsAtOnce() {
        openSettings()
        // With all three fields empty, all three required errors must show together, not only the
        // first.
        save("", "", "")
        assertEquals("Old password is required!", error(R.id.txtFieldOldPassword))
        assertEquals("New password is required!", error(R.id.txtFieldNewPassword))
        assertEquals("Confirm password is required!", error(R.id.txtFieldConfirmPassword))

        assertEquals("Save" to true, save("viewer123", "newSecret1", "other"))
        // The old-password error left by the empty save is gone once that field holds text.
        assertNull(error(R.id.txtFieldOldPassword))
        assertEquals("Confirm password mismatch!", error(R.id.txtFieldConfirmPassword))
        assertEquals(R.id.settingFragment, app.destination)
    }

    @Test
    fun wrongOldPasswordStaysOnSettings() {
        openSettings()
        // The field checks pass here, so the rejection comes from the server's reply, shown as a
        // toast while the screen stays on settings with its button back to Save.
        save("wrong", "newSecret1", "newSecret1")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "Old password is incorrect!" }
        assertEquals(R.id.settingFragment, app.destination)
        app.scenario.onActivity { assertEquals("Save", it.findViewById<Button>(R.id.btnSaveSetting).text.toString()) }
    }

    @Test
    fun toolbarNavigationGoesBack() {
        openSettings()
        app.scenario.onActivity {
            // The navigation button is an ImageButton child of the toolbar with no id, so it is
            // found by scanning the children; first throws if there is none.
            val toolbar = it.findViewById<Toolbar>(R.id.toolBar)
            (0 until toolbar.childCount).map { i -> toolbar.getChildAt(i) }
                .first { child -> child is ImageButton }
                .performClick()
        }
        app.waitUntil { app.destination == R.id.hilt_HomeFragment }
    }

    @Test
    fun leavingWhileTheChangeIsSentDoesNotCrash() {
        openSettings()
        // A slow network: the server answers a second after the request.
        app.backend.stop()
        val slow = HttpServer.create(InetSocketAddress("localhost", app.port), 0).apply {
            createContext("/") {
                Thread.sleep(1_000)
                val body = """{"success":true,"message":"Password updated successfully!","errors":[],"data":null}""".toByteArray()
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.use { out -> out.write(body) }
            }
            start()
        }
        // On a device, an exception left uncaught on any thread ends the app.
        val crashes = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from every thread are collected under a lock instead of being only printed,
        // so a crash on a background thread fails the test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
        try {
            save("viewer123", "newSecret1", "newSecret1")
            // Back is pressed right after the click, while the request is still waiting for its
            // reply.
            app.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            app.waitUntil { app.destination == R.id.hilt_HomeFragment }
            // Two seconds cover the one-second reply plus some margin, so the reply arrives after
            // the settings screen is gone.
            app.runFor(2_000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
            slow.stop(0)
        }
        // Comparing with an empty list makes a failure print the collected exceptions.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
