package com.bravalia.reachify.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ProgressBar

import androidx.core.app.NotificationManagerCompat

import com.bravalia.reachify.databinding.DialogNotifyProfileLayoutBinding
import com.bravalia.reachify.databinding.DialogVerifyProfileLayoutBinding
import com.bravalia.reachify.view.EditProfileActivity

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Utils {
    /**
     * The one progress dialog; showing a new one dismisses the previous one first.
     */
    private var progressDialog: Dialog? = null

    fun showProgress(activity: Activity) {
        hideProgress()
        progressDialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(ProgressBar(activity))
            show()
        }
    }

    fun hideProgress() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    /**
     * True when the active network is connected. Shows nothing when offline.
     */
    fun checkNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }

    /**
     * Writes a JPEG copy of the bitmap, longest side at most 1024 px, to a new file.
     */
    fun adjustBitmapSize(activity: Activity, bitmap: Bitmap): File {
        val scale = minOf(1f, 1024f / maxOf(bitmap.width, bitmap.height))
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        val file = getNewFile(activity, true)
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * A new, uniquely named file in the app's cache dir; images get a .jpg name.
     */
    fun getNewFile(context: Context, isImage: Boolean): File {
        return File.createTempFile(if (isImage) "IMG_" else "FILE_", if (isImage) ".jpg" else null, context.cacheDir)
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Parses the server's UTC time, e.g. "2026-12-18T10:15:30.000000Z"; the fraction is ignored.
     */
    fun String.toDate(): Date {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        parser.timeZone = TimeZone.getTimeZone("UTC")
        return parser.parse(this)!!
    }

    /**
     * Formats in the device's time zone, with ASCII digits so the result can be parsed back.
     */
    fun Date.formatTo(format: String): String {
        return SimpleDateFormat(format, Locale.US).format(this)
    }

    /**
     * Tells a user with a filled-in profile that it is waiting for verification.
     */
    fun shownotyfyDialog(activity: Activity) {
        val binding = DialogNotifyProfileLayoutBinding.inflate(LayoutInflater.from(activity))
        val dialog = fullScreenDialog(activity, binding.root)
        binding.imgClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Asks the user to complete the profile; Edit Profile opens with the given isEdit.
     */
    fun showProfileDialog(activity: Activity, isEdit: Boolean) {
        val binding = DialogVerifyProfileLayoutBinding.inflate(LayoutInflater.from(activity))
        val dialog = fullScreenDialog(activity, binding.root)
        binding.cardEditProfile.setOnClickListener {
            activity.startActivity(Intent(activity, EditProfileActivity::class.java).putExtra("isEdit", isEdit))
            dialog.dismiss()
        }
        binding.txtSkip.setOnClickListener { dialog.dismiss() }
        binding.imgClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * A full-screen dialog over a transparent window, as the app's other dialogs are made.
     */
    private fun fullScreenDialog(activity: Activity, root: View): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(root)
        return dialog
    }
}
