/*
 * Runs the one-time-code screen for the phone number passed in. It verifies the code either when
 * the code view reports it complete or when the get-code card is tapped, and it offers a resend
 * once a countdown ends. The push token from Firebase is saved to shared preferences, and each
 * verify call reads it back from there. A verify that runs before the token task finishes
 * therefore sends whatever token was stored earlier. otpTimer keeps the timer text and the resend
 * link in turn, so only one of them is visible at a time.
 */
package com.bravalia.reachify.view

import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.bravalia.reachify.databinding.ActivityGetOtpBinding
import com.bravalia.reachify.util.SharedPreferenceUtils
import com.bravalia.reachify.util.Utils
import com.bravalia.reachify.view_model.ViewModel
import com.mukesh.mukeshotpview.completeListener.MukeshOtpCompleteListener

class GetOtpActivity : AppCompatActivity() {
    lateinit var binding: ActivityGetOtpBinding
    var otpData = ""
    /**
     * Set on the first otpTimer call; the isInitialized checks guard every use before that.
     */
    lateinit var timer: CountDownTimer
    lateinit var number: String
    lateinit var selectedCategory: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetOtpBinding.inflate(LayoutInflater.from(this))
        val view = binding.root
        setContentView(view)

        // The token is fetched asynchronously and stored only on success, so a failed fetch leaves
        // the previously stored value in place.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                SharedPreferenceUtils.setString(
                    applicationContext,
                    SharedPreferenceUtils.push_token,
                    token
                )
            }
        }

        // A missing extra gives null, and Kotlin's toString on a null String yields the text
        // "null" rather than throwing.
        number = intent.getStringExtra("number").toString()
        selectedCategory = intent.getStringExtra("category").toString()
        binding.txtnumber.setText(number)
        binding.simpleOtpView.setOtpCompletionListener(object : MukeshOtpCompleteListener {
            override fun otpCompleteListener(otp: String?) {
                // Kept so the get-code card can resend the last completed code; it becomes empty
                // if the view reports null.
                otpData = otp ?: ""
                // A new ViewModel is created for each attempt, and the returned data is observed
                // with this activity as the lifecycle owner.
                ViewModel().verifyOtp(
                    this@GetOtpActivity,
                    number,
                    otp.toString(),
                    selectedCategory,
                    SharedPreferenceUtils.getString(
                        this@GetOtpActivity,
                        SharedPreferenceUtils.push_token
                    )
                ).observe(this@GetOtpActivity) {}
            }
        })
        otpTimer()
        manageClick()
    }

    private fun manageClick() {
        // otpData stays empty until the code view has reported completion at least once.
        binding.cardGetCode.setOnClickListener {
            ViewModel().verifyOtp(
                this,
                number,
                otpData,
                selectedCategory,
                SharedPreferenceUtils.getString(this, SharedPreferenceUtils.push_token)
            ).observe(this) {
            }
        }
        binding.txtResendOtp.setOnClickListener {
            // Without a network, the tap does nothing.
            if (Utils.checkNetwork(this)) {
                ViewModel().ResendOtp(
                    this,
                    number
                ).observe(this) {
                    // Each emission restarts the countdown and hides the resend link again.
                    otpTimer()
                }
            }
        }
    }

    fun otpTimer() {
        binding.txtTimer.visibility = View.VISIBLE
        binding.txtResendOtp.visibility = View.GONE
        // Cancelling the previous timer keeps two countdowns from writing to the same views after
        // a resend.
        if (::timer.isInitialized)
            timer.cancel()
        // One-minute countdown before resending is allowed, shown as mm:ss
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val f: NumberFormat = DecimalFormat("00")
                // Example: the first tick at 60000 ms gives 1 and 0, shown as "01:00", and 59000
                // ms gives 0 and 59, shown as "00:59".
                val min = millisUntilFinished / 60000 % 60
                val sec = millisUntilFinished / 1000 % 60
                binding.txtTimer.text = f.format(min) + ":" + f.format(sec)
            }

            override fun onFinish() {
                binding.txtTimer.visibility = View.GONE
                binding.txtResendOtp.visibility = View.VISIBLE
            }
        }.start()
    }

    // The countdown holds this screen's views, so it stops when the screen goes.
    override fun onDestroy() {
        super.onDestroy()
        if (::timer.isInitialized)
            timer.cancel()
    }
}
