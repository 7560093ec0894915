// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager, written for this app;
// not the real Play Core library.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallStateUpdatedListener

interface AppUpdateManager {

    val appUpdateInfo: Task<AppUpdateInfo>

    fun registerListener(listener: InstallStateUpdatedListener)

    fun unregisterListener(listener: InstallStateUpdatedListener)

    /** Starts the store's update screen; false when there is no update of that type to start. */
    @Throws(IntentSender.SendIntentException::class)
    fun startUpdateFlowForResult(
        appUpdateInfo: AppUpdateInfo,
        appUpdateType: Int,
        activity: Activity,
        requestCode: Int,
    ): Boolean

    /** Installs a downloaded flexible update. */
    fun completeUpdate(): Task<Void?>
}
