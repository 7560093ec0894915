/*
 * Shows a full-screen splash while asking Google Play whether a newer app version exists, then
 * opens the home or login screen. checkForAppUpdate starts a flexible or immediate update flow
 * when one is allowed. Otherwise, and when the check fails, the flow cannot start or it returns a
 * non-OK result, goToNextPage runs after a two-second delay. For flexible updates, a registered
 * listener installs the update once it has downloaded. onResume also installs a downloaded update
 * and relaunches an immediate update that is still in progress.
 */
package com.bravalia.reachify.view

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.bravalia.reachify.databinding.ActivitySplashBinding
import com.bravalia.reachify.util.SharedPreferenceUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding
    /**
     * Created lazily on first use, once the activity exists; the update check, onResume and
     * onDestroy share this one instance.
     */
    internal val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * Lazy so the same listener object is registered and unregistered; it removes itself after
     * INSTALLED, and onDestroy removes it too.
     */
    private val appUpdatedListener: InstallStateUpdatedListener by lazy {
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                when {
                    installState.installStatus() ==
                            InstallStatus.DOWNLOADED -> {
                        // Installs the downloaded update at once, without asking the user first.
                        popupSnackbarForCompleteUpdate()
                    }
                    installState.installStatus() == InstallStatus.INSTALLED -> {
                        appUpdateManager.unregisterListener(this)
                    }
                    else -> {
                        Log.d("InstallStateUpdatedListener: state: %s", installState.installStatus().toString())
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this))
        // Hides the status bar so the splash fills the whole screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)
        // Navigation starts only from the update check's callbacks, so the splash stays until Play
        // answers.
        checkForAppUpdate()
    }
    private fun checkForAppUpdate() {

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Navigation happens when no update is available or allowed, the store cannot be asked, or
        // the flow fails to launch; while an update flow is shown, the splash waits for its result.
        appUpdateInfoTask.addOnFailureListener { goToNextPage() }
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Request the update.

                try {
                    val updateType =
                        when {
                            // FLEXIBLE is chosen over IMMEDIATE when both are allowed; if neither
                            // is allowed, the app navigates and leaves the callback.
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                                AppUpdateType.FLEXIBLE
                            }
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                                AppUpdateType.IMMEDIATE
                            }
                            else -> {
                                goToNextPage()
                                return@addOnSuccessListener
                            }
                        }

                    // Flexible updates report their progress through the listener
                    if (updateType == AppUpdateType.FLEXIBLE) {
                        // Registered before the flow starts so the listener cannot miss the
                        // DOWNLOADED state.
                        appUpdateManager.registerListener(appUpdatedListener)
                    }

                    // The flow's outcome comes back to onActivityResult under
                    // APP_UPDATE_REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        // The current activity requesting the update.
                        this,
                        // Include a request code to later monitor this update request.
                        APP_UPDATE_REQUEST_CODE

                    )
                } catch (e: IntentSender.SendIntentException) {
                    goToNextPage()
                }
            } else {
                goToNextPage()
            }
        }
    }
    private fun goToNextPage() {
        // Uses the calling thread's looper, here the main thread; every call schedules its own
        // navigation after 2000 ms.
        Handler(Looper.myLooper()!!).postDelayed({
          // Formats today as year-month-day text, so it can be compared as a string with the
          // stored last-access value.
          val currentDate=LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
          val lastDate=  SharedPreferenceUtils.getString(this,SharedPreferenceUtils.last_access)
            // On the first launch of a new calendar day, or when no date is stored, today is saved
            // and without_verify_click_count is reset to 0. The count therefore lasts one day.
            if(currentDate!=lastDate)
            {

                SharedPreferenceUtils.saveString(this,SharedPreferenceUtils.last_access,currentDate)
                SharedPreferenceUtils.setInt(this,SharedPreferenceUtils.without_verify_click_count,0)
            }

            // A non-empty stored token opens HomeActivity, otherwise LoginActivity; finish keeps
            // the splash out of the back stack.
            if(SharedPreferenceUtils.getString(this,SharedPreferenceUtils.token).length>0)
            {
                val intent = Intent(this,HomeActivity::class.java)
                startActivity(intent)
                finish()

            }else {

                val intent = Intent(this,LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }, 2000)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // handle callback if request code is same as the request code that we passed while calling
        // start update flow.
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            // Any non-OK result, including the user cancelling, shows a toast and goes on.
            if (resultCode != RESULT_OK) {
                Toast.makeText(
                    this,
                    "App Update failed, please try again on the next app launch.",
                    Toast.LENGTH_SHORT
                ).show()
                // Navigation still goes ahead, so a failed or cancelled update never blocks the
                // app.
                goToNextPage()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Runs even when the listener was never registered, as with immediate updates.
        appUpdateManager.unregisterListener(appUpdatedListener)
    }
    /**
     * Calls completeUpdate directly; no snackbar or prompt is shown.
     */
    internal fun popupSnackbarForCompleteUpdate() {
        appUpdateManager.completeUpdate()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from an update flow, and queries Play again.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
            try {
                // An immediate update started earlier is still running, so its flow is shown again
                // to let it finish; a launch failure is only printed.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE, this,APP_UPDATE_REQUEST_CODE)
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }
    companion object {
        /**
         * Ties the update flow to its result in onActivityResult.
         */
        private const val APP_UPDATE_REQUEST_CODE = 1991
    }
}
