/*
 * Tests smaller helpers under Robolectric: the web view screen loading its URL, and notification
 * building with an HTML title and picture or text styles. It also covers the mapping from
 * notification type to request code and channel, and login asking only for missing permissions.
 * The last checks cover the two scroll listeners' hide and show calls and a banner page tap
 * opening its URL.
 */
package com.bravalia.reachify

import HideShowScrollListener
import android.Manifest.permission.*
import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.invoicemaker.Adapter.AdapterIntroductionViewPager
import com.bravalia.reachify.adapter.HidingScrollListener
import com.bravalia.reachify.model.Banner
import com.bravalia.reachify.service.RetrofitHelper
import com.bravalia.reachify.view.LoginActivity
import com.bravalia.reachify.view.WebViewActivity
import com.dravimex.utils.NotificationHelper
import com.elvatra.studio.util.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HelpersTest : BackendTest() {
    @Test
    fun webViewLoadsGivenUrl() {
        val url = RetrofitHelper.WEB_URL + "/about-us"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("url", url)).setup().get()
        // The activity's WebView is the first child of its content root.
        val web = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun notificationRendersEmojiTitleAndPicksStyle() {
        // An emoji span in HTML. The builder must render it as the emoji character the assertion
        // expects and drop the bold tags.
        val span = "<span class=\"fr-emoticon fr-deletable fr-emoticon-img\" style=\"background: " +
            "url(https://cdnjs.cloudflare.com/ajax/libs/emojione/2.0.1/assets/svg/1f600.svg);\">&nbsp;</span>"
        val helper = NotificationHelper(app)
        val pic = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // With a picture, the notification gets both a big picture and a large icon.
        val big = helper.getNotificationBuilder("General", "t", "body", "<b>Hi</b> $span", pic).build()
        assertEquals("General", big.channelId)
        assertNotNull(helper.getSystemService(android.app.NotificationManager::class.java)!!.getNotificationChannel("General"))
        assertEquals("Hi \uD83D\uDE00", big.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertNotNull(big.extras.get(Notification.EXTRA_PICTURE))
        assertNotNull(big.extras.get(Notification.EXTRA_LARGE_ICON))
        // A null or empty HTML title falls back to the plain title.
        for (none in listOf(null, "")) {
            val titled = helper.getNotificationBuilder("General", "Plain", "body", none, pic).build()
            assertEquals("Plain", titled.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        }
        // Without a picture, the body becomes big text and no picture is set.
        val text = helper.getNotificationBuilder("General", "Plain", "body", null, null).build()
        assertEquals("Plain", text.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("body", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertNull(text.extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun requestAndChannelForCodes() {
        val types = NotificationHelper.listNotificationTypes
        // The types list is shared and mutable. The added entry is removed in finally, so other
        // tests see the list as it was.
        types.add(Triple("Offers", "Offers", "offer"))
        try {
            // The entry at index 1 maps to request code 2. An unknown or null code maps to 1 and
            // "General".
            assertEquals(2 to "Offers", NotificationHelper.getRequestAndChannel("offer"))
            assertEquals(1 to "General", NotificationHelper.getRequestAndChannel("nope"))
            assertEquals(1 to "General", NotificationHelper.getRequestAndChannel(null))
        } finally {
            types.removeAt(1)
        }
    }

    @Test
    fun loginRequestsOnlyMissingPermissions() {
        // Two permissions are granted beforehand, so login asks for the other two only.
        shadowOf(app).grantPermissions(VIBRATE, READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(listOf(READ_MEDIA_IMAGES, POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // checkPermission is false until every required permission is held.
        assertFalse(Permission.checkPermission(activity))
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, POST_NOTIFICATIONS)
        assertTrue(Permission.checkPermission(activity))
    }

    @Test
    fun scrollListenersToggleAfterMoreThanTwentyPixels() {
        val log = StringBuilder()
        var i = 0
        val a = object : HideShowScrollListener() {
            override fun onHide() { log.append("H$i ") }
            override fun onShow() { log.append("S$i ") }
        }
        val b = object : HidingScrollListener() {
            override fun onHide() { log.append("h$i ") }
            override fun onShow() { log.append("s$i ") }
        }
        for (l in listOf(a, b)) {
            // Both listeners get the same dy sequence. Each hides once at index 5 and shows once
            // at index 10, and the small back-and-forth moves toggle nothing.
            listOf(10, -9, 10, 0, 1, 0, 5, -20, 0, -1, 0).forEachIndexed { n, dy -> i = n; l.onScrolled(RecyclerView(app), 0, dy) }
        }
        assertEquals("H5 S10 h5 s10 ", log.toString())
    }

    @Test
    fun bannerPageTapOpensItsUrl() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banners = listOf("https://a.example/1", "https://a.example/2").map { Banner().apply { url = it; photo = "" } }
        // Page 1 is built from the second banner. Its empty photo still lets the page be made.
        val page = AdapterIntroductionViewPager(activity, banners).instantiateItem(FrameLayout(activity), 1) as android.view.View
        page.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Tapping the page opens its banner's URL in a VIEW intent.
        assertEquals("https://a.example/2", opened.dataString)
    }
}
