// Stand-in for the com.google.firebase.analytics.ktx extensions, written for this app; not the
// real Firebase SDK.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val sharedAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics() }

/** The one analytics instance of the process. */
val Firebase.analytics: FirebaseAnalytics
    get() = sharedAnalytics
