/*
 * Runs once at process start as the application object. It stores itself and a Firebase Analytics
 * instance in companion fields for global access. It then registers a notification channel with a
 * custom sound, starts Clarity and initialises the Facebook SDK. Both companion fields are
 * lateinit, so reading either one before onCreate has assigned it throws.
 */
package com.bravalia.reachify

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.media.AudioAttributes
import android.net.Uri
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Initialize Firebase and analytics
        appContext = this
        mFirebaseAnalytics = Firebase.analytics

        // Notification setup
        createNotificationChannel()

        // Microsoft Clarity
        initialiseClarity()

        // Facebook setup

        FacebookSdk.sdkInitialize(this)

    }

    private fun initialiseClarity() {
        val config = ClarityConfig("YOUR_CLARITY_PROJECT_ID")
        Clarity.initialize(applicationContext, config)
    }


    /**
     * Builds an android.resource URI that points at the raw noti sound and attaches it to a
     * default-importance channel. The channel is registered under REACHIFY_CHANNEL_ID.
     */
    private fun createNotificationChannel() {
        val sound = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    packageName + "/" + R.raw.noti
        )
        val att = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()

        val channel = NotificationChannel(
            "REACHIFY_CHANNEL_ID",
            "REACHIFY_CHANNEL_NAME",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The sound must be set before the channel is registered, because the system ignores later
        // sound changes to an existing channel; a different sound needs a new channel ID.
        channel.setSound(sound, att)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
        lateinit var appContext: App
    }

    var props: Map<String, Any>? = null
}
