/*
 * Covers the home screen after a real sign-in against the backend, on a TV-sized landscape
 * configuration. Each test sets the user's subscription on the backend before or after signing in.
 * It then checks the top bar, banner, inner tabs, phone and refresh actions, and navigation to
 * settings or login. waitFor and waitForIcon poll the semantics tree through AppRule.waitUntil, so
 * content that arrives from the network can be awaited without failing early.
 */
package com.talrenix.the3i

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.requestFocus
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home screen, signed in from the app's start, with and without a subscription.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeTest {
    private val compose = createEmptyComposeRule()
    private val app = AppRule(compose = compose)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * Matches a substring, so "(27 days left)" is found inside a longer label.
     */
    private fun waitFor(text: String) =
        app.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForIcon(description: String) =
        app.waitUntil(10_000) { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun subscriptionShowsTopBarBannerAndEachInnerRoute() {
        // 30 total days with 3 used leaves 27, which both the top bar and the profile show.
        app.backend.grantSubscription("viewer", totalDays = 30, usedDays = 3)
        app.signIn()
        waitFor("(27 days left)")
        compose.onNodeWithText("Final tonight").assertExists()
        compose.onNodeWithText("Premier Cup final starts at 18:00 on Live.").assertExists()
        compose.onNodeWithText("PREMIER CUP").assertExists()

        compose.onNodeWithText("Schedules").performClick()
        waitFor("Falcons")
        compose.onNodeWithText("Notifications").performClick()
        // Matched exactly as the screen spells it.
        waitFor("Comming Soon")
        compose.onNodeWithText("Profile").performClick()
        waitFor("Sam Viewer")
        compose.onNodeWithText("viewer@the3i.localhost").assertExists()
        compose.onNodeWithText("Subscription active: 27 day(s) left").assertExists()
        // Logout can sit below the visible part of the profile, so it is scrolled into view first.
        compose.onNodeWithText("Logout").performScrollTo().performClick()
        app.waitUntil { app.destination == R.id.hilt_LoginFragment }
    }

    @Test
    fun withoutSubscriptionTheMessageOffersPhoneAndRefresh() {
        // No subscription is granted here, so home shows the subscription message.
        app.signIn()
        waitFor("Sorry! This app requires a valid subscription")
        compose.onNodeWithText("(27 days left)", substring = true).assertDoesNotExist()
        compose.onNodeWithContentDescription("Phone").performClick()
        app.scenario.onActivity {
            // nextStartedActivity removes the intent it returns, so the D-pad check below sees
            // only the next dial.
            val dial = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals(Uri.parse("tel:5550909090"), dial.data)
        }
        // D-pad centre on the focused Phone button must start the same dial intent as a click.
        compose.onNodeWithContentDescription("Phone").requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
        app.scenario.onActivity { assertEquals(Intent.ACTION_DIAL, shadowOf(it).nextStartedActivity?.action) }

        // Granting on the backend alone changes nothing shown until Refresh fetches the new 10-day
        // subscription.
        app.backend.grantSubscription("viewer", totalDays = 10)
        compose.onNodeWithContentDescription("Refresh").performClick()
        waitFor("(10 days left)")
    }

    @Test
    fun withoutSubscriptionOrCreatorPhoneThereIsNoPhoneButton() {
        // With this user no Phone button is shown at all.
        app.signIn("guest", "guest123")
        waitFor("Sorry! This app requires a valid subscription")
        compose.onNodeWithContentDescription("Phone").assertDoesNotExist()
        // Two "Setting" nodes exist. Index 0 opens the settings screen, and index 1 logs out, as
        // the two waits after them show.
        compose.onAllNodesWithContentDescription("Setting")[0].requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
        app.waitUntil { app.destination == R.id.settingFragment }
        app.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Sorry! This app requires a valid subscription")
        compose.onAllNodesWithContentDescription("Setting")[1].performClick()
        app.waitUntil { app.destination == R.id.hilt_LoginFragment }
    }

    @Test
    fun topBarSettingsAndLogout() {
        app.backend.grantSubscription("viewer", totalDays = 5)
        app.signIn()
        waitForIcon("Gear icon")
        compose.onNodeWithContentDescription("Gear icon").performClick()
        app.waitUntil { app.destination == R.id.settingFragment }
        app.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.waitUntil { app.destination == R.id.hilt_HomeFragment }
        waitForIcon("Logout icon")
        compose.onNodeWithContentDescription("Logout icon").performClick()
        app.waitUntil { app.destination == R.id.hilt_LoginFragment }
    }

    @Test
    fun dpadCentreActsOnTheFocusedButton() {
        app.backend.grantSubscription("viewer", totalDays = 5)
        app.signIn()
        waitForIcon("Gear icon")
        compose.onNodeWithContentDescription("Gear icon").requestFocus()
        compose.onNodeWithContentDescription("Gear icon").performKeyInput { pressKey(Key.DirectionCenter) }
        app.waitUntil { app.destination == R.id.settingFragment }
    }

    @Test
    fun refreshFetchesTheSchedulesAgain() {
        app.backend.grantSubscription("viewer", totalDays = 5)
        app.signIn()
        waitFor("PREMIER CUP")
        compose.onNodeWithText("Schedules").performClick()
        waitFor("Falcons")
        // Once the backend has no schedules, Refresh replaces the loaded list with the empty
        // message.
        app.backend.clearSchedules()
        compose.onNodeWithContentDescription("Refresh icon").performClick()
        waitFor("Schedules not found!")
    }

    @Test
    fun offlineSchedulesShowTheirEmptyMessage() {
        app.backend.grantSubscription("viewer", totalDays = 5)
        app.signIn()
        waitFor("PREMIER CUP")
        // With the server stopped, the failed fetch shows the same empty message as an empty list.
        app.backend.stop()
        compose.onNodeWithText("Schedules").performClick()
        waitFor("Schedules not found!")
    }
}
