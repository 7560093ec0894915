// Stand-in for com.google.android.play.core.review.ReviewManagerFactory, written for this app;
// not the real Play Core library. The Play Store app is absent here, so the review flow shows
// nothing and completes at once.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ReviewManagerFactory {

    @JvmStatic
    fun create(context: Context): ReviewManager = StorelessReviewManager()
}

private class StorelessReviewManager : ReviewManager {

    override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

    override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> =
        Tasks.forResult(null)
}
