/*
 * Launches MainActivity as Android would, with native graphics and a landscape television-sized
 * configuration, lets it run for a chosen time, then draws its window into a PNG. The loop
 * advances the main looper and real time together, so work on other threads, such as network
 * replies, progresses while the UI runs.
 */
package com.talrenix.the3i

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.talrenix.the3i.presentation.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the app as Android starts it, with the stubs/ backend up, for
 * -Dstart.seconds (default 8) seconds; then the screen it shows is written to target/screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class StartApp {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val end = System.currentTimeMillis() + 1000L * (System.getProperty("start.seconds") ?: "8").toLong()
            while (System.currentTimeMillis() < end) {
                // Each pass runs 100 ms of main-looper time and then sleeps 100 ms of wall time;
                // the loop ends on the wall clock.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(100)
            }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target folder must already
            // exist or opening the stream throws.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
