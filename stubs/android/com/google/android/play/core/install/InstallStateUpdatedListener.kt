// Stand-in for com.google.android.play.core.install.InstallStateUpdatedListener, written for this
// app; not the real Play Core library.
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(installState: InstallState)
}
