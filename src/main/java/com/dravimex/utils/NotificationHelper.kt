/*
 * Builds and posts notifications on channels taken from a shared companion list. Constructing the
 * helper registers one channel per entry, using the triple's first value as id and its second as
 * name, so each channel exists before a builder uses it. getNotificationBuilder uses its type
 * argument as the channel id, fills in the title, text, icons and style, and returns the builder
 * for the caller to finish. getRequestAndChannel maps a code to a request number and a channel id
 * from the same list.
 */
package com.dravimex.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bravalia.reachify.R

open class NotificationHelper(ctx: Context) : ContextWrapper(ctx) {
    /**
     * Cached lazily by getManager. It is declared above the init block, so it is already set to
     * null when init first calls getManager.
     */
    private var manager: NotificationManager? = null

    private val smallIcon: Int
        get() {
            return R.drawable.ic_reachify_logo
        }

    private fun getManager(): NotificationManager {
        if (manager == null) {
            manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return manager!!
    }

    fun getNotificationBuilder(
        type: String,
        title: String?,
        body: String?,
        messageTitle: String?,
        bitmap: Bitmap?
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(
            applicationContext, type
        )

        // Emoticon span markup in messageTitle is rewritten into an HTML character reference. The
        // span's opening becomes "&#x" and its closing becomes ";", so the text between them
        // becomes the reference's value once Html.fromHtml parses it.
        if (messageTitle != null && messageTitle.length > 0) {
            builder.setContentTitle(
                Html.fromHtml(
                    messageTitle.replace(
                        "<span class=\"fr-emoticon fr-deletable fr-emoticon-img\" style=\"background: url(https://cdnjs.cloudflare.com/ajax/libs/emojione/2.0.1/assets/svg/",
                        "&#x"
                    ).replace(
                        ".svg);\">&nbsp;</span>",
                        ";"
                    ), Html.FROM_HTML_MODE_COMPACT
                )
            )
        } else {
            builder.setContentTitle(title)
        }
        builder.setContentText(body)
        builder.setSmallIcon(smallIcon)

        // A launcher icon that is not a BitmapDrawable is rasterized by drawableToBitmap before it
        // is used as the large icon.
        val d = ContextCompat.getDrawable(applicationContext, R.mipmap.ic_launcher)!!
        builder.setLargeIcon(drawableToBitmap(d))
        builder.setAutoCancel(true)
        // Zero clears the default sound, vibration and lights flags.
        builder.setDefaults(0)

        // With a bitmap, the big picture style is used and the title is set again, from
        // messageTitle or, when that is null or empty, from title.
        if (bitmap != null) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(bitmap)
            )
                .setContentTitle(
                    if (messageTitle.isNullOrEmpty()) title else Html.fromHtml(
                        messageTitle.replace(
                            "<span class=\"fr-emoticon fr-deletable fr-emoticon-img\" style=\"background: url(https://cdnjs.cloudflare.com/ajax/libs/emojione/2.0.1/assets/svg/",
                            "&#x"
                        ).replace(
                            ".svg);\">&nbsp;</span>",
                            ";"
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                )
                .setContentText(body)
        } else {
            // Without a picture, the body can expand to several lines.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
        }

        return builder
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // The bitmap is drawn at the drawable's intrinsic size. A drawable that reports no
        // intrinsic size (-1) or a zero size makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    fun notify(id: Int, notification: Notification.Builder) {
        getManager().notify(id, notification.build())
    }

    init {
        // Creating a channel whose id already exists updates it rather than adding a duplicate, so
        // building this helper repeatedly does not multiply channels.
        for (item in listNotificationTypes) {
            val channel =
                NotificationChannel(item.first, item.second, NotificationManager.IMPORTANCE_DEFAULT)

            channel.lightColor = Color.GREEN
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            getManager().createNotificationChannel(channel)
        }
    }

    companion object {
        var listNotificationTypes: ArrayList<Triple<String, String, String>> = arrayListOf(
            Triple("General", "General Notification", "")
        )


        /**
         * Returns the 1-based position of the first entry whose third value equals code, paired
         * with that entry's channel id. Codes that match nothing, including null, fall back to the
         * first entry. With the default list, code "" matches entry 0 and gives (1, "General"),
         * and code "x" also gives (1, "General"). An empty list makes first() throw.
         */
        fun getRequestAndChannel(code: String?): Pair<Int, String> {
            val notificationItem = listNotificationTypes.filter { it.third == code }
            return if (notificationItem.isNotEmpty()) {
                Pair(listNotificationTypes.indexOf(notificationItem.first()) + 1, notificationItem.first().first)
            } else {
                Pair(1, listNotificationTypes.first().first)
            }
        }
    }
}
