package com.talrenix.the3i

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.talrenix.the3i.presentation.BaseApplication
import com.talrenix.the3i.presentation.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheSplashScreen() {
        assertTrue(rule.activity.application is BaseApplication)
        rule.onNodeWithText("Loading...").assertExists()
    }
}
