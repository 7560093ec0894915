// Stand-in for com.google.android.play.core.install.model.AppUpdateType, written for this app;
// not the real Play Core library.
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}
