package com.bravalia.reachify

import android.app.NotificationManager
import android.os.Looper
import com.bravalia.reachify.util.SharedPreferenceUtils as P
import com.bravalia.reachify.view.HomeActivity
import com.bravalia.reachify.view.LoginActivity
import com.bravalia.reachify.view.SplashActivity
import com.facebook.FacebookSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

class AppStartTest : BackendTest() {
    @Test
    fun launcherShowsLoginAfterTwoSecondsWithoutToken() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(true, splash.isFinishing)
    }

    @Test
    fun appCreatesChannelWithOwnSoundAndInitsSdks() {
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("REACHIFY_CHANNEL_ID")
        assertEquals("android.resource://${app.packageName}/${R.raw.noti}", channel.sound.toString())
        assertTrue(app is App && App.appContext === app)
        assertNotNull(App.mFirebaseAnalytics)
        assertTrue(FacebookSdk.isInitialized())
    }

    private fun splashWith(token: String, lastAccess: String): Pair<String, Int> {
        app.getSharedPreferences("sharedPreference", 0).edit().putString(P.token, token)
            .putString(P.last_access, lastAccess).putInt(P.without_verify_click_count, 5).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val next = shadowOf(app).nextStartedActivity.component!!.className
        assertEquals(if (token.isEmpty()) LoginActivity::class.java.name else HomeActivity::class.java.name, next)
        return P.getString(splash, P.last_access) to P.getInt(splash, P.without_verify_click_count)
    }

    @Test
    fun splashWithTokenOpensHomeAndResetsCountOnNewDay() {
        assertEquals(LocalDate.now().toString() to 0, splashWith("tok", "2000-01-01"))
    }

    @Test
    fun splashKeepsCountOnSameDay() {
        val today = LocalDate.now().toString()
        assertEquals(today to 5, splashWith("", today))
    }
}
