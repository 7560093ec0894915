// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory, written for this
// app; not the real Play Core library. The Play Store app is absent here, so the manager it makes
// always finds no update.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object AppUpdateManagerFactory {

    @JvmStatic
    fun create(context: Context): AppUpdateManager = StorelessAppUpdateManager()
}

/** An update manager with no store to ask: no update is available and none is downloaded. */
private class StorelessAppUpdateManager : AppUpdateManager {

    override val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forResult(
            AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN, emptySet())
        )

    // No install ever runs, so there is no state to report.
    override fun registerListener(listener: InstallStateUpdatedListener) {}

    override fun unregisterListener(listener: InstallStateUpdatedListener) {}

    override fun startUpdateFlowForResult(
        appUpdateInfo: AppUpdateInfo,
        appUpdateType: Int,
        activity: Activity,
        requestCode: Int,
    ): Boolean {
        // Nothing can be downloaded without the store, so no flow is started.
        return false
    }

    override fun completeUpdate(): Task<Void?> = Tasks.forResult(null)
}
