/*
 * Tests the sign-in flow under Robolectric against the test backend. The login screen's validation
 * and its hand-off to the OTP screen are checked, then what the OTP screen does with wrong and
 * right codes. Later tests request an OTP straight from the server with post() and then open the
 * OTP screen with the same extras the login screen sends. The resend timer is advanced by idling
 * the main looper for set durations. Each OTP is read back from the server with lastOtp.
 */
package com.bravalia.reachify

import android.content.Intent
import android.os.Looper
import android.view.View
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.view.EditProfileActivity
import com.bravalia.reachify.view.GetOtpActivity
import com.bravalia.reachify.view.HomeActivity
import com.bravalia.reachify.view.LoginActivity
import com.elvatra.studio.util.Permission
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginTest : BackendTest() {
    private val phone = "+919800000001"

    /**
     * Opens the OTP screen with the extras LoginActivity passes on: the full number and category
     * "2".
     */
    private fun otpScreen() = Robolectric.buildActivity(GetOtpActivity::class.java,
        Intent(app, GetOtpActivity::class.java).putExtra("number", phone).putExtra("category", "2")).setup().get()

    @Test
    fun getCodeChecksPhoneAndCategoryThenOpensOtpScreen() {
        shadowOf(app).grantPermissions(*Permission.permissions.toTypedArray())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        // Waits for the six category entries to load; entry 0 is the "Select" placeholder.
        waitFor { b.coursesspinner.adapter?.count == 6 }
        assertEquals("Select", b.coursesspinner.adapter.getItem(0))
        b.cardGetCode.performClick()
        // An empty phone sets a field error before the category is checked.
        assertEquals("Please enter Number", b.etPhone.error)
        b.etPhone.setText("9800000001")
        b.cardGetCode.performClick()
        assertEquals("Select your category", ShadowToast.getTextOfLatestToast())
        // Country code 91 plus the typed digits gives the full phone used in the extras and on the
        // server.
        b.ccp.setCountryForPhoneCode(91)
        b.coursesspinner.setSelection(2, false)
        // Runs pending main-looper work so the spinner selection is applied before the click.
        shadowOf(Looper.getMainLooper()).idle()
        b.cardGetCode.performClick()
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(GetOtpActivity::class.java.name, next!!.component!!.className)
        assertEquals(phone, next!!.getStringExtra("number"))
        assertEquals("2", next!!.getStringExtra("category"))
        // Shows the click also asked the server to send a code for this number.
        assertNotNull(server.lastOtp(phone))
    }

    @Test
    fun otpShowsErrorThenOpensEditProfileForNoNameAndHomeForName() {
        // Requests an OTP from the server directly, so this test starts at the OTP screen.
        post("api/v1/auth/login", "phone" to phone, "category" to "2")
        var otp = otpScreen()
        val right = server.lastOtp(phone)!!
        // Picks a code that is surely wrong: "2222" when the right one happens to be "1111".
        otp.binding.simpleOtpView.setText(if (right == "1111") "2222" else "1111")
        waitFor { ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        assertNull(shadowOf(app).nextStartedActivity)
        otp.binding.simpleOtpView.setText(right)
        waitFor { otp.isFinishing }
        // With no name on the server yet, a right code leads to EditProfileActivity rather than
        // home.
        assertEquals(EditProfileActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val token = SharedPreferenceUtils.getString(otp, SharedPreferenceUtils.token)
        assertEquals(phone, SharedPreferenceUtils.getString(otp, SharedPreferenceUtils.phone))
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("name", "Asha").addFormDataPart("email", "a@b.in").build()
        // Saving a name with the stored token changes the next sign-in's destination to
        // HomeActivity.
        call("api/v1/customer/update-profile", token, form)
        post("api/v1/auth/login", "phone" to phone, "category" to "2")
        otp = otpScreen()
        otp.binding.simpleOtpView.setText(server.lastOtp(phone))
        waitFor { otp.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun resendShowsAfterSixtySecondsAndAsksServerAgain() {
        post("api/v1/auth/login", "phone" to phone, "category" to "2")
        val b = otpScreen().binding
        // Verifying consumes the code, so lastOtp becomes null; a non-null code after the resend
        // then proves a new one was issued.
        post("api/v1/auth/verify-otp", "phone" to phone, "otp" to server.lastOtp(phone)!!)
        assertNull(server.lastOtp(phone))
        // At 59 seconds the resend link is still hidden; the extra 2 seconds cross the 60-second
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals(View.GONE, b.txtResendOtp.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, b.txtResendOtp.visibility)
        assertEquals(View.GONE, b.txtTimer.visibility)
        b.txtResendOtp.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "OTP resent" }
        assertNotNull(server.lastOtp(phone))
        assertEquals(View.GONE, b.txtResendOtp.visibility)
        assertEquals(View.VISIBLE, b.txtTimer.visibility)
        // After a resend the timer starts again, and the link returns only after another full
        // minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, b.txtResendOtp.visibility)
    }
}
