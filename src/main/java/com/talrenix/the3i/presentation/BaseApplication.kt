/*
 * Keeps the app-wide Compose states on the Application object, so every screen that injects
 * BaseApplication shares the same instances and recomposes when they change.
 */
package com.talrenix.the3i.presentation

import androidx.compose.runtime.mutableStateOf
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: the root of the Hilt components, and the app-wide Compose states the screens
 * read.
 */
@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {
    val isDark = mutableStateOf(false)

    /**
     * Read once by the home screen while its coin info has not arrived, which then clears it.
     */
    val showLiveTvOnSplashLoading = mutableStateOf(true)
}
