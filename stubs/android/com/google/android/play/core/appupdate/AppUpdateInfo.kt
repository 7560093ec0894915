// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo, written for this app; not
// the real Play Core library.
package com.google.android.play.core.appupdate

/** What the store says about an update: its availability, install status and allowed types. */
class AppUpdateInfo(
    private val availability: Int,
    private val status: Int,
    private val allowedTypes: Set<Int>,
) {
    fun updateAvailability(): Int = availability

    fun installStatus(): Int = status

    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean = appUpdateType in allowedTypes
}
