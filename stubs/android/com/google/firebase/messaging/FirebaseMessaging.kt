// Stand-in for com.google.firebase.messaging.FirebaseMessaging, written for this app; not the
// real Firebase SDK. No push service is reached: the token is made on the device and kept for
// the life of the process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val deviceToken: String = UUID.randomUUID().toString()

    /** An already completed task holding this process's push token. */
    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val shared = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
