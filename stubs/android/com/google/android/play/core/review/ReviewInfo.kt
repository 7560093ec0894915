// Stand-in for com.google.android.play.core.review.ReviewInfo, written for this app; not the real
// Play Core library.
package com.google.android.play.core.review

/** A granted request to show the review screen once. */
class ReviewInfo internal constructor()
