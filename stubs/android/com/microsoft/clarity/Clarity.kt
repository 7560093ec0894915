// Stand-in for com.microsoft.clarity.Clarity, written for this app; not the real Clarity SDK.
// There is no Clarity service here, so nothing is recorded or sent.
package com.microsoft.clarity

import android.content.Context

object Clarity {

    /** Accepts the config and reports success; the stand-in records no sessions. */
    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean = config.projectId.isNotEmpty()
}
