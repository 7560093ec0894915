// Stand-in for com.google.firebase.ktx.Firebase, written for this app; not the real Firebase SDK.
package com.google.firebase.ktx

/** Entry point that the Firebase extension properties hang off. */
object Firebase
