// Stand-in for com.google.firebase.analytics.FirebaseAnalytics, written for this app; not the
// real Firebase SDK. There is no analytics service here, so it records nothing.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor()
