package com.bravalia.reachify.backend

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * The app's start under its host here: Robolectric launches the manifest's LAUNCHER activity
 * against the backend stand-in and prints the screen it reaches. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = BackendServer().apply { start() }
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val cls = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
            Robolectric.buildActivity(cls, launch).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val next: Intent? = shadowOf(app).nextStartedActivity
            println("Started ${cls.simpleName}; reached ${next?.component?.className?.substringAfterLast('.') ?: cls.simpleName}")
        } finally {
            server.stop()
        }
    }
}
