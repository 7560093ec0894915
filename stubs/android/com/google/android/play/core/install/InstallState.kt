// Stand-in for com.google.android.play.core.install.InstallState, written for this app; not the
// real Play Core library.
package com.google.android.play.core.install

/** The progress of an update install, as one of the InstallStatus values. */
class InstallState(private val status: Int) {
    fun installStatus(): Int = status
}
