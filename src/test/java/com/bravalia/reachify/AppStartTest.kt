package com.bravalia.reachify

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.bravalia.reachify.util.SharedPreferenceUtils as P
import com.bravalia.reachify.view.HomeActivity
import com.bravalia.reachify.view.LoginActivity
import com.bravalia.reachify.view.SplashActivity
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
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
        // The activity comes from the manifest's launch intent, so the test checks whichever
        // activity is actually declared as the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch
        ).setup().get()
        // Nothing has started after 1900 ms. An activity has started after 200 ms more, so the
        // delay lies between 1.9 and 2.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(true, splash.isFinishing)
    }

    @Test
    fun appCreatesChannelWithOwnSoundAndInitsSdks() {
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("REACHIFY_CHANNEL_ID")
        // The channel's sound must be the app's own raw resource, addressed by an android.resource
        // URI.
        assertEquals("android.resource://${app.packageName}/${R.raw.noti}", channel.sound.toString())
        assertTrue(app is App && App.appContext === app)
        assertNotNull(App.mFirebaseAnalytics)
        assertTrue(FacebookSdk.isInitialized())
    }

    /**
     * Seeds the "sharedPreference" file with a token, a last access date and a click count of 5.
     * It then runs the splash for 2.1 s and checks the route: an empty token leads to login, any
     * other token to home. It returns the stored last access date and click count. commit() writes
     * synchronously, so the splash reads these values.
     */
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
        // The old date differs from today, so the count of 5 is reset to 0 and the last access
        // date becomes today.
        assertEquals(LocalDate.now().toString() to 0, splashWith("tok", "2000-01-01"))
    }

    @Test
    fun splashKeepsCountOnSameDay() {
        val today = LocalDate.now().toString()
        // On the same day the count stays at 5. The empty token also exercises the login route.
        assertEquals(today to 5, splashWith("", today))
    }

    /** Opens the splash with a store that answers [info] and opens each update screen asked of it. */
    private fun splashWithStore(info: Task<AppUpdateInfo>): SplashActivity {
        // startUpdateFlowForResult starts a real activity for a result, so the test can answer it
        // as an update screen would.
        val store = object : AppUpdateManager {
            override val appUpdateInfo = info
            override fun registerListener(listener: InstallStateUpdatedListener) {}
            override fun unregisterListener(listener: InstallStateUpdatedListener) {}
            override fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean {
                activity.startActivityForResult(Intent("update"), requestCode)
                return true
            }
            override fun completeUpdate(): Task<Void?> = Tasks.forResult(null)
        }
        val c = Robolectric.buildActivity(SplashActivity::class.java)
        // Swaps the lazy delegate behind appUpdateManager before setup() runs onCreate, so the
        // splash asks the fake store. Kotlin keeps a by-lazy property in a field with this
        // $delegate name.
        SplashActivity::class.java.getDeclaredField("appUpdateManager\$delegate").apply { isAccessible = true }.set(c.get(), lazyOf(store))
        return c.setup().get()
    }

    @Test
    fun splashGoesOnWhenStoreFailsAllowsNoUpdateTypeOrUpdateIsCancelled() {
        // Builds an answer that reports an update as available with the given allowed update
        // types.
        fun available(types: Set<Int>) = Tasks.forResult(AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN, types))
        // There are three cases: the store task fails, no update type is allowed, or only the
        // immediate type is allowed, which opens an update screen.
        for (info in listOf(Tasks.forException(Exception("app not owned")), available(emptySet()), available(setOf(AppUpdateType.IMMEDIATE)))) {
            val splash = splashWithStore(info)
            shadowOf(Looper.getMainLooper()).idle()
            // An update screen is answered as cancelled only when one was opened.
            shadowOf(splash).nextStartedActivityForResult?.let { shadowOf(splash).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
            // No token is stored, so each case ends on login after the usual delay.
            assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
