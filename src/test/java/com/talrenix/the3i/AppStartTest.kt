/*
 * Checks what the app shows right after it starts, with no backend running. The AppRule is the
 * outer rule, so the fixed Android id is set before the Compose rule launches MainActivity. The
 * test then only inspects the first composed screen.
 */
package com.talrenix.the3i

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.talrenix.the3i.presentation.BaseApplication
import com.talrenix.the3i.presentation.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    /**
     * startBackend = false keeps the server down; the splash screen must render without any
     * network answer.
     */
    private val app = AppRule(startBackend = false)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Test
    fun startsOnTheSplashScreen() {
        assertTrue(compose.activity.application is BaseApplication)
        compose.onNodeWithText("Loading...").assertExists()
        // The version label is matched exactly, so a version bump changes this expectation.
        compose.onNodeWithText("v5.13.5").assertExists()
    }
}
