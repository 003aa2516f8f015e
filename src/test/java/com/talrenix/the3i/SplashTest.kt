/*
 * These tests launch the app and follow the splash screen's version check through different server
 * states: up to date, a raised minimum version, an error reply, no server at all, and a closed
 * app. AppRule is built with startBackend = false, so each test decides whether and when something
 * listens on app.port, either app.backend or a plain HttpServer with a fixed reply. The outcome is
 * read from the navigation destination, the dialog's Compose text, the latest toast and the intent
 * that Robolectric's shadow activity recorded.
 */
package com.talrenix.the3i

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The splash screen's version check against the stubs/ backend, run from the app's start.
 */
@RunWith(AndroidJUnit4::class)
class SplashTest {
    private val compose = createEmptyComposeRule()
    private val app = AppRule(startBackend = false, compose = compose)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * Toast texts are compared with string resources, so the tests follow any change in their
     * wording.
     */
    private fun string(id: Int) = ApplicationProvider.getApplicationContext<android.app.Application>().getString(id)

    @Test
    fun upToDateAppMovesOnToLogin() {
        app.backend.start()
        app.launch()
        app.waitUntil(10_000) { app.destination == R.id.hilt_LoginFragment }
    }

    @Test
    fun outdatedAppOpensTheUpdateLinkAndCloses() {
        // Set before start so that the very first check already sees a minimum the app's version
        // falls below.
        app.backend.setMinVersion("5.14.0")
        app.backend.start()
        app.launch()
        app.waitUntil(10_000) { compose.onAllNodesWithText("App Outdated!").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.hilt_SplashFragment, app.destination)
        compose.onNodeWithText("Confirm").performClick()
        app.scenario.onActivity {
            // Robolectric records the started intent instead of opening it, so its action and data
            // can be checked.
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse("http://localhost:18080/downloads/the3i.apk"), opened.data)
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun errorReplyToastsContactAdmin() {
        // Every path gets a 503 with a failure body; the splash screen should show the
        // contact-admin toast and stay where it is.
        val failing = HttpServer.create(InetSocketAddress("localhost", app.port), 0).apply {
            createContext("/") {
                val body = """{"success":false,"message":"Service unavailable","errors":[],"data":null}""".toByteArray()
                it.sendResponseHeaders(503, body.size.toLong())
                it.responseBody.use { out -> out.write(body) }
            }
            start()
        }
        try {
            app.launch()
            app.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == string(R.string.contact_admin_msg) }
            assertEquals(R.id.hilt_SplashFragment, app.destination)
        } finally {
            failing.stop(0)
        }
    }

    @Test
    fun serverDownRetriesUntilItIsUp() {
        app.launch()
        app.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == string(R.string.conn_issue_msg) }
        assertEquals(R.id.hilt_SplashFragment, app.destination)
        // The server only comes up after the connection-failure toast, so reaching login shows
        // that the splash screen retries on its own.
        app.backend.start()
        app.waitUntil(15_000) { app.destination == R.id.hilt_LoginFragment }
    }

    @Test
    fun aClosedAppStopsRetrying() {
        app.launch()
        app.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == string(R.string.conn_issue_msg) }
        // The app is closed before any server listens; zero requests over the next seven seconds
        // shows no retry outlives the closed screen.
        app.scenario.close()
        var requests = 0
        val counting = HttpServer.create(InetSocketAddress("localhost", app.port), 0).apply {
            createContext("/") {
                requests++
                it.sendResponseHeaders(503, -1)
                it.close()
            }
            start()
        }
        try {
            app.runFor(7_000)
            assertEquals(0, requests)
        } finally {
            counting.stop(0)
        }
    }
}
